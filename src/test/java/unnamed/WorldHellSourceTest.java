package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** J13: HellRandomLevelSource terrain, population and creature lists. */
public class WorldHellSourceTest {
    private static World nether() { return WorldDimensionTest.world(WorldType.DEFAULT, "", -1); }

    @Test
    public void chunkOfNetherrackLavaAndBedrock() {
        Chunk chunk = new HellRandomLevelSource(nether(), false, 42L).getChunk(3, 5);
        int lava = 0, rack = 0, openAbove = 0;
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++) {
                assertSame(Blocks.bedrock, chunk.getBlockAt(x, 0, z));
                assertSame(Blocks.bedrock, chunk.getBlockAt(x, 127, z));
                for (int y = 5; y < 32; y++) {
                    Biome b = chunk.getBlockAt(x, y, z);
                    assertNotSame("open space below 32 is lava", Blocks.AIR, b);
                    lava += b == Blocks.lava ? 1 : 0;
                    rack += b == Blocks.netherrack ? 1 : 0;
                }
                for (int y = 64; y < 123; y++) {
                    assertNotSame(Blocks.lava, chunk.getBlockAt(x, y, z));
                    openAbove += chunk.getBlockAt(x, y, z) == Blocks.AIR ? 1 : 0;
                }
            }
        assertTrue(lava > 0 && rack > 0 && openAbove > 0);
        assertSame(BiomeBlock.NETHER, chunk.getBiome(new BlockPos(50, 64, 85), new BiomeProvider(BiomeBlock.THE_END)));
    }

    @Test
    public void sameSeedSameChunk() {
        Chunk a = new HellRandomLevelSource(nether(), false, 42L).getChunk(-2, 7);
        Chunk b = new HellRandomLevelSource(nether(), false, 42L).getChunk(-2, 7);
        Chunk c = new HellRandomLevelSource(nether(), false, 43L).getChunk(-2, 7);
        int differ = 0;
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++)
                for (int y = 0; y < 128; y++) {
                    BlockPos p = new BlockPos(x, y, z);
                    assertSame(a.getBlockState(p), b.getBlockState(p));
                    differ += a.getBlockState(p) != c.getBlockState(p) ? 1 : 0;
                }
        assertTrue(differ > 0);
    }

    @Test
    public void populateRunsFeaturesWhileFlagged() {
        List<Boolean> flags = new ArrayList<>();
        List<BlockPos> ores = new ArrayList<>();
        World rack = new World(new WorldInfo(1L, WorldType.DEFAULT, "", false), -1) {
            @Override public BlockState getBlockState(BlockPos pos) {
                flags.add(GenerationFlags.populating);
                return Blocks.netherrack.getDefaultState();
            }
            @Override public boolean setBlockState(BlockPos pos, BlockState state) {
                flags.add(GenerationFlags.populating);
                if (state.getBlock() == Blocks.oreBlock) ores.add(pos);
                return true;
            }
        };
        HellRandomLevelSource source = new HellRandomLevelSource(rack, false, 9L);
        source.populate(source, 2, 3);
        assertFalse(GenerationFlags.populating);
        assertFalse(flags.isEmpty());
        assertFalse(flags.contains(false));
        assertEquals(16, ores.size());
        for (BlockPos p : ores)
            assertTrue(p.toString(), p.getX() >= 32 && p.getX() < 48 && p.getZ() >= 48 && p.getZ() < 64 && p.getY() >= 10 && p.getY() < 118);
    }

    @Test
    public void creaturesInsideAFortress() {
        World world = nether();
        HellRandomLevelSource source = new HellRandomLevelSource(world, true, 1L);
        source.getChunk(0, 0);
        BlockPos inside = new BlockPos(5, 66, 5), above = new BlockPos(5, 100, 5), open = new BlockPos(6, 100, 6);
        List biomeMonsters = world.getBiome(inside).getSpawnableList(EnumCreatureType.MONSTER);
        List fortress = source.getPossibleCreatures(EnumCreatureType.MONSTER, inside);
        assertNotSame(biomeMonsters, fortress);
        assertSame(world.getBiome(inside).getSpawnableList(EnumCreatureType.CREATURE), source.getPossibleCreatures(EnumCreatureType.CREATURE, inside));
        assertSame(biomeMonsters, source.getPossibleCreatures(EnumCreatureType.MONSTER, above));
        world.setBlockState(above.down(), Blocks.netherBrick.getDefaultState());
        assertSame(fortress, source.getPossibleCreatures(EnumCreatureType.MONSTER, above));
        assertSame(biomeMonsters, source.getPossibleCreatures(EnumCreatureType.MONSTER, open));
        assertSame(biomeMonsters, source.getPossibleCreatures(EnumCreatureType.MONSTER, new BlockPos(40, 66, 40)));
        HellRandomLevelSource noStructures = new HellRandomLevelSource(nether(), false, 1L);
        noStructures.getChunk(0, 0);
        assertNotSame(fortress, noStructures.getPossibleCreatures(EnumCreatureType.MONSTER, inside));
    }
}
