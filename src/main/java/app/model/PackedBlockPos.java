package app.model;

/** A block position with integer coordinates, used by the path finder and the sphere scan. */
public class PackedBlockPos {
    private final int x;
    private final int y;
    private final int z;

    public PackedBlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The block containing the vector (coordinates floored). */
    public PackedBlockPos(Vec3 v) {
        this((int) Math.floor(v.x), (int) Math.floor(v.y), (int) Math.floor(v.z));
    }

    /** A new position moved by the offsets. */
    public PackedBlockPos translate(int dx, int dy, int dz) {
        return new PackedBlockPos(x + dx, y + dy, z + dz);
    }

    public int x() { return x; }
    public int y() { return y; }
    public int z() { return z; }
}
