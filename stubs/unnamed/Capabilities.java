// Stand-in for the game engine's player capabilities, written from how this mod calls it.
package unnamed;

public class Capabilities {
    public boolean isCreativeMode;
    public boolean allowEdit = true;
}
