// Stand-in for the game engine's ray-trace result, written from how this mod calls it.
package unnamed;

public class HitResult {
    public Vec3 hitVec;
}
