// Stand-in for the game engine's block position, written from how this mod calls it.
package unnamed;

/**
 * Integer block coordinates: add, up, down and offset each return a new position, and equality and
 * hashing compare x, y and z.
 */
public class BlockPos {
    public static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    protected int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public BlockPos add(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos up() { return add(0, 1, 0); }
    public BlockPos down() { return add(0, -1, 0); }
    public BlockPos offset(Direction d) { return offsetBy(d, 1); }
    public BlockPos offsetBy(Direction d, int n) {
        return add(d.getXOffset() * n, d.getYOffset() * n, d.getZOffset() * n);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlockPos)) return false;
        BlockPos p = (BlockPos) o;
        return p.getX() == getX() && p.getY() == getY() && p.getZ() == getZ();
    }

    @Override
    public int hashCode() { return (getY() + getZ() * 31) * 31 + getX(); }
}
