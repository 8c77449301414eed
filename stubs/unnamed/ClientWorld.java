// Stand-in for the game engine's client world, written from how this mod calls it.
package unnamed;

public class ClientWorld extends World {
    public ClientWorld(WorldInfo info, int dimensionId) {
        super(info, dimensionId);
        isRemote = true;
    }
}
