// Stand-in for the game engine's world border, written from how this mod calls it.
package unnamed;

public class WorldBorder {
    private double centerX, centerZ, size = 6.0E7;

    public double getCenterX() { return centerX; }
    public double getCenterZ() { return centerZ; }

    public void setCenter(double x, double z) {
        centerX = x;
        centerZ = z;
    }

    public void setSize(double size) { this.size = size; }

    /** Inside the square of the border's size around getCenterX()/getCenterZ(). */
    public boolean contains(BlockPos pos) {
        double half = size / 2.0;
        return pos.getX() + 1 > getCenterX() - half && pos.getX() < getCenterX() + half
            && pos.getZ() + 1 > getCenterZ() - half && pos.getZ() < getCenterZ() + half;
    }
}
