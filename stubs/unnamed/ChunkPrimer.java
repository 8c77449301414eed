// Stand-in for the game engine's chunk primer (16x256x16 states during generation), written from how this mod calls it.
package unnamed;

public class ChunkPrimer {
    private final BlockState[] states = new BlockState[65536];

    /** Index x << 12 | z << 8 | y (y fastest), the layout Chunk reads. */
    public BlockState getBlockState(int index) {
        BlockState state = states[index];
        return state == null ? Blocks.AIR.getDefaultState() : state;
    }

    public BlockState getBlockState(int x, int y, int z) { return getBlockState(x << 12 | z << 8 | y); }

    /** A null state stores air. */
    public void setBlockState(int x, int y, int z, BlockState state) { states[x << 12 | z << 8 | y] = state; }
}
