// Stand-in for the game engine's placeholder chunk (no blocks), written from how this mod calls it.
package unnamed;

public class EmptyChunk extends Chunk {
    public EmptyChunk(World world, int x, int z) { super(world, x, z); }

    @Override
    public boolean isEmpty2() { return true; }
}
