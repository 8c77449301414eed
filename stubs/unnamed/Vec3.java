// Stand-in for the game engine's 3D vector, written from how this mod calls it.
package unnamed;

public class Vec3 {
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
