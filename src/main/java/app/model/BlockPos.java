package app.model;

/** A block position; coordinates are floored to the block that contains them. */
public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(double x, double y, double z) {
        this.x = (int) Math.floor(x);
        this.y = (int) Math.floor(y);
        this.z = (int) Math.floor(z);
    }

    public BlockPos(Vec3 v) {
        this(v.x, v.y, v.z);
    }

    public int x() { return x; }
    public int y() { return y; }
    public int z() { return z; }
}
