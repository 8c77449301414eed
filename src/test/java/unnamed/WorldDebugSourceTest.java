package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** J14: the debug world's generator and Chunk.getBlockState in a debug world. */
public class WorldDebugSourceTest {
    @Test
    public void patternOnOddPositiveCoordinates() {
        assertSame(Blocks.AIR.getDefaultState(), DebugLevelSource.getPatternState(1, 1));
        assertSame(Blocks.STONE.getDefaultState(), DebugLevelSource.getPatternState(1, 3));
        assertNull(DebugLevelSource.getPatternState(2, 3));
        assertNull(DebugLevelSource.getPatternState(3, 2));
        assertNull(DebugLevelSource.getPatternState(-1, 3));
        assertNull(DebugLevelSource.getPatternState(1, 0));
        assertNull(DebugLevelSource.getPatternState(9999, 9999));
    }

    @Test
    public void generatedChunkHoldsFillerAndPattern() {
        World debug = WorldDimensionTest.world(WorldType.DEBUG, "", 0);
        Chunk chunk = ((DebugLevelSource) debug.provider.createChunkProvider()).getChunk(0, 0);
        ChunkSection floor = chunk.getSections()[60 >> 4], top = chunk.getSections()[70 >> 4];
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++) {
                assertSame(Blocks.filler, floor.getBlock(x, 60 & 15, z));
                BlockState pattern = DebugLevelSource.getPatternState(x, z);
                BlockState stored = top.getBlockState(x, 70 & 15, z);
                assertSame(pattern == null ? Blocks.AIR.getDefaultState() : pattern, stored);
                assertEquals(stored.getBlock().getLightOpacity() > 0 ? 71 : 61, chunk.getHeightAt(x, z));
                assertEquals(BiomeBlock.VOID.id, chunk.getBiomeArray()[z << 4 | x]);
            }
        assertNull(chunk.getSections()[0]);
        assertSame(chunk.getBlockState(new BlockPos(7, 70, 9)), debug.getBlockState(new BlockPos(7, 70, 9)));
    }

    @Test
    public void chunkInDebugWorldAnswersThePattern() {
        World debug = WorldDimensionTest.world(WorldType.DEBUG, "", 0);
        Chunk empty = debug.getChunkCache().loadChunk(1, 0);
        for (int x = 16; x < 32; x++)
            for (int z = 0; z < 16; z++) {
                assertSame(Blocks.filler.getDefaultState(), empty.getBlockState(new BlockPos(x, 60, z)));
                BlockState pattern = DebugLevelSource.getPatternState(x, z);
                assertSame(pattern == null ? Blocks.AIR.getDefaultState() : pattern, empty.getBlockState(new BlockPos(x, 70, z)));
                assertSame(Blocks.AIR.getDefaultState(), empty.getBlockState(new BlockPos(x, 65, z)));
            }
        assertSame(Blocks.filler.getDefaultState(), debug.getBlockState(new BlockPos(-100, 60, 37)));
        World plain = WorldDimensionTest.world(WorldType.DEFAULT, "", 0);
        assertSame(Blocks.AIR.getDefaultState(), plain.getChunkCache().loadChunk(1, 0).getBlockState(new BlockPos(16, 60, 0)));
    }
}
