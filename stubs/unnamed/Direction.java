// Stand-in for the game engine's six block faces, written from how this mod calls it.
package unnamed;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int dx, dy, dz;

    Direction(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int getXOffset() { return dx; }
    public int getYOffset() { return dy; }
    public int getZOffset() { return dz; }
    public int getIndex() { return ordinal(); }

    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    public AxisPolarity getAxisDirection() {
        return dx + dy + dz > 0 ? AxisPolarity.POSITIVE : AxisPolarity.NEGATIVE;
    }
}
