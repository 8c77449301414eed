/*
 * Tests DebugLevelSource. getPatternState gives a state for some columns and null for others. A
 * generated chunk holds the filler block at y 60 and the pattern or air at y 70, in the VOID
 * biome, with a height map that follows the blocks' opacity. In a debug world, even a chunk loaded
 * empty answers the same blocks from getBlockState, while a default world's chunk does not.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The debug world's generator and Chunk.getBlockState in a debug world. */
public class WorldDebugSourceTest {
    /**
     * Null means the column has no pattern block. Air stands in for it so that it can be compared
     * with stored states.
     */
    static BlockState patternOrAir(int x, int z) {
        BlockState pattern = DebugLevelSource.getPatternState(x, z);
        return pattern == null ? Blocks.AIR.getDefaultState() : pattern;
    }

    @Test
    public void generatedChunkHoldsFillerAndPattern() {
        assertSame(Blocks.STONE.getDefaultState(), DebugLevelSource.getPatternState(1, 3));
        for (int[] xz : new int[][]{{2, 3}, {3, 2}, {-1, 3}, {1, 0}, {9999, 9999}})
            assertNull(DebugLevelSource.getPatternState(xz[0], xz[1]));
        World debug = WorldDimensionTest.world(WorldType.DEBUG, "", 0);
        Chunk chunk = ((DebugLevelSource) debug.provider.createChunkProvider()).getChunk(0, 0);
        // y 60 is in section 3 at row 12 (60 & 15), and y 70 is in section 4 at row 6.
        ChunkSection floor = chunk.getSections()[60 >> 4], top = chunk.getSections()[70 >> 4];
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++) {
                assertSame(Blocks.filler, floor.getBlock(x, 60 & 15, z));
                BlockState stored = top.getBlockState(x, 70 & 15, z);
                assertSame(patternOrAir(x, z), stored);
                // Height is 71 when the block at y 70 blocks light, and 61 otherwise, above the
                // floor at 60.
                assertEquals(stored.getBlock().getLightOpacity() > 0 ? 71 : 61, chunk.getHeightAt(x, z));
                // The biome array is indexed z * 16 + x.
                assertEquals(BiomeBlock.VOID.id, chunk.getBiomeArray()[z << 4 | x]);
            }
        assertNull(chunk.getSections()[0]);
    }

    @Test
    public void chunkInDebugWorldAnswersThePattern() {
        World debug = WorldDimensionTest.world(WorldType.DEBUG, "", 0);
        // Chunk 1,0 covers block x 16 to 31. It is loaded empty, yet its getBlockState answers the
        // floor and the pattern.
        Chunk empty = debug.getChunkCache().loadChunk(1, 0);
        for (int x = 16; x < 32; x++)
            for (int z = 0; z < 16; z++) {
                assertSame(Blocks.filler.getDefaultState(), empty.getBlockState(new BlockPos(x, 60, z)));
                assertSame(patternOrAir(x, z), empty.getBlockState(new BlockPos(x, 70, z)));
                assertSame(Blocks.AIR, empty.getBlockState(new BlockPos(x, 65, z)).getBlock());
            }
        World plain = WorldDimensionTest.world(WorldType.DEFAULT, "", 0);
        // The same lookup in a default world gives air.
        assertSame(Blocks.AIR, plain.getChunkCache().loadChunk(1, 0).getBlockState(new BlockPos(16, 60, 0)).getBlock());
    }
}
