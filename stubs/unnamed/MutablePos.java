// Stand-in for the game engine's mutable block position, written from how this mod calls it.
package unnamed;

public class MutablePos extends BlockPos {
    public MutablePos(int x, int y, int z) { super(x, y, z); }

    public MutablePos set(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
