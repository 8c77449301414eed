// Stand-in for the game engine's biome source, written from how this mod calls it: one biome everywhere.
package unnamed;

public class BiomeProvider {
    private final BiomeBlock biome;

    public BiomeProvider(BiomeBlock biome) { this.biome = biome; }

    public BiomeBlock getBiome(BlockPos pos, BiomeBlock fallback) { return biome != null ? biome : fallback; }

    /** The biomes of a width x depth area, x fastest; allocates when reuse is null or too short. */
    public BiomeBlock[] getBiomeBlocks(BiomeBlock[] reuse, int x, int z, int width, int depth) {
        BiomeBlock[] out = reuse == null || reuse.length < width * depth ? new BiomeBlock[width * depth] : reuse;
        for (int i = 0; i < width * depth; i++) out[i] = getBiome(new BlockPos(x + i % width, 0, z + i / width), BiomeBlock.DEFAULT);
        return out;
    }
}
