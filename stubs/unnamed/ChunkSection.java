// Stand-in for the game engine's 16x16x16 chunk section, written from how this mod calls it.
package unnamed;

public class ChunkSection {
    private final int yBase;
    /** One state id per block, index y << 8 | z << 4 | x; 0 is air. */
    private final char[] data = new char[4096];
    private final NibbleBuffer blockLight = new NibbleBuffer(4096);
    private final NibbleBuffer skyLight;
    private int filled;

    public ChunkSection(int yBase, boolean hasSky) {
        this.yBase = yBase;
        this.skyLight = hasSky ? new NibbleBuffer(4096) : null;
    }

    private static int index(int x, int y, int z) { return y << 8 | z << 4 | x; }

    public int getYLocation() { return yBase; }

    public BlockState getBlockState(int x, int y, int z) {
        BlockState state = Biome.byStateId(data[index(x, y, z)]);
        return state == null ? Blocks.AIR.getDefaultState() : state;
    }

    public void setBlockState(int x, int y, int z, BlockState state) {
        if (getBlock(x, y, z) != Blocks.AIR) filled--;
        if (state.getBlock() != Blocks.AIR) filled++;
        data[index(x, y, z)] = (char) Biome.getStateId(state);
    }

    public Biome getBlock(int x, int y, int z) { return getBlockState(x, y, z).getBlock(); }

    public int getMetadata(int x, int y, int z) {
        BlockState state = getBlockState(x, y, z);
        return state.getBlock().getMetaFromState(state);
    }

    public int getSkyLight(int x, int y, int z) { return skyLight.get(index(x, y, z)); }
    public void setSkyLight(int x, int y, int z, int value) { skyLight.set(index(x, y, z), value); }
    public int getBlockLight(int x, int y, int z) { return blockLight.get(index(x, y, z)); }
    public void setBlockLight(int x, int y, int z, int value) { blockLight.set(index(x, y, z), value); }

    /** True when no block other than air is stored. */
    public boolean isEmpty() { return filled == 0; }

    public char[] getData() { return data; }
    public NibbleBuffer getBlockLightArray() { return blockLight; }
    public NibbleBuffer getSkyLightArray() { return skyLight; }

    /** Recounts the non-air blocks after raw writes into getData(). */
    public void recalculateRefCounts() {
        filled = 0;
        for (int i = 0; i < data.length; i++) {
            if (Biome.byStateId(data[i]) != null && Biome.byStateId(data[i]).getBlock() != Blocks.AIR) filled++;
        }
    }
}
