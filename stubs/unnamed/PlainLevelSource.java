// Stand-in for the game engine's overworld, flat and end generators (shared part), written from how
// this mod calls them: plain seeded layers, no real terrain.
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Builds each 16x16 chunk by having the subclass fill every column, each with a Random seeded from
 * the world seed and that column's block coordinates, and then computes the height map and light.
 * Unlike the engine's generators, populate adds no decoration.
 */
abstract class PlainLevelSource implements LevelSource {
    final World world;
    final long seed;

    PlainLevelSource(World world, long seed) {
        this.world = world;
        this.seed = seed;
    }

    /** Fills one column; the random is seeded by the world seed and the column. */
    abstract void fillColumn(ChunkPrimer primer, int x, int z, Random random);

    @Override
    public Chunk getChunk(int x, int z) {
        ChunkPrimer primer = new ChunkPrimer();
        for (int i = 0; i < 16; i++)
            for (int k = 0; k < 16; k++)
                fillColumn(primer, i, k, new Random(seed ^ ChunkPos.asLong(x * 16 + i, z * 16 + k) * 31L));
        Chunk chunk = new Chunk(world, primer, x, z);
        chunk.recalculateHeightMapAndLight();
        return chunk;
    }

    static void fill(ChunkPrimer primer, int x, int z, int from, int to, Biome block) {
        for (int y = from; y < to; y++) primer.setBlockState(x, y, z, block.getDefaultState());
    }

    @Override public Chunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }
    @Override public boolean chunkExists(int x, int z) { return true; }
    @Override public void populate(LevelSource generator, int x, int z) {}
    @Override public boolean populateChunk(LevelSource generator, Chunk chunk, int x, int z) { return false; }
    @Override public boolean isChunkLoaded(boolean all, Random2 progress) { return true; }
    @Override public void clear() {}
    @Override public boolean tick() { return false; }
    @Override public boolean isEmpty() { return true; }
    @Override public String makeString() { return getClass().getSimpleName(); }
    @Override public List getPossibleCreatures(EnumCreatureType type, BlockPos pos) { return world.getBiome(pos).getSpawnableList(type); }
    @Override public BlockPos findStructure(World world, String name, BlockPos pos) { return null; }
    @Override public int getLoadedChunkCount() { return 0; }
    @Override public void recreateStructures(Chunk chunk, int x, int z) {}
}
