/*
 * Tests HellRandomLevelSource. A generated chunk has bedrock at y 0 and 127, no air between y 5
 * and 31, and some open air above 64. The same seed gives the same blocks, and another seed
 * changes some. populate keeps GenerationFlags.populating set during its block reads and writes
 * and places 16 ore blocks inside the chunk's area. With the structure flag, getPossibleCreatures
 * returns a separate fortress monster list at some positions.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** HellRandomLevelSource terrain, population and creature lists. */
public class WorldHellSourceTest {
    private static World nether() { return WorldDimensionTest.world(WorldType.DEFAULT, "", -1); }

    @Test
    public void chunkOfNetherrackLavaAndBedrock() {
        // The boolean is false here. In creaturesInsideAFortress, only the source built with true
        // returns the fortress list.
        Chunk chunk = new HellRandomLevelSource(nether(), false, 42L).getChunk(3, 5);
        int lava = 0, rack = 0, openAbove = 0;
        for (int x = 0; x < 16; x++)
            for (int z = 0; z < 16; z++) {
                assertSame(Blocks.bedrock, chunk.getBlockAt(x, 0, z));
                assertSame(Blocks.bedrock, chunk.getBlockAt(x, 127, z));
                for (int y = 5; y < 32; y++) {
                    Biome b = chunk.getBlockAt(x, y, z);
                    // Below y 32 nothing is open, as the message says: open space there holds
                    // lava. The counts only prove that lava and netherrack both occur.
                    assertNotSame("open space below 32 is lava", Blocks.AIR, b);
                    lava += b == Blocks.lava ? 1 : 0;
                    rack += b == Blocks.netherrack ? 1 : 0;
                }
                for (int y = 64; y < 123; y++) openAbove += chunk.getBlockAt(x, y, z) == Blocks.AIR ? 1 : 0;
            }
        assertTrue(lava > 0 && rack > 0 && openAbove > 0);
        // The chunk answers NETHER, whatever provider is passed.
        assertSame(BiomeBlock.NETHER, chunk.getBiome(new BlockPos(50, 64, 85), new BiomeProvider(BiomeBlock.THE_END)));
    }

    @Test
    public void sameSeedSameChunk() {
        Chunk a = new HellRandomLevelSource(nether(), false, 42L).getChunk(-2, 7), b = new HellRandomLevelSource(nether(), false, 42L).getChunk(-2, 7);
        Chunk c = new HellRandomLevelSource(nether(), false, 43L).getChunk(-2, 7);
        int differ = 0;
        for (int i = 0; i < 16 * 16 * 128; i++) {
            // The index walks every block of a 16 by 16 by 128 chunk: x is the low 4 bits, z the
            // next 4, and y is i >> 8, from 0 to 127.
            BlockPos p = new BlockPos(i & 15, i >> 8, i >> 4 & 15);
            assertSame(a.getBlockState(p), b.getBlockState(p));
            differ += a.getBlockState(p) != c.getBlockState(p) ? 1 : 0;
        }
        assertTrue(differ > 0);
    }

    @Test
    public void populateRunsFeaturesWhileFlagged() {
        List<Boolean> flags = new ArrayList<>();
        List<BlockPos> ores = new ArrayList<>();
        // Every read answers netherrack, and each read and write logs the populating flag. Writes
        // of oreBlock are also recorded by position.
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
        // The source serves as its own generator argument.
        source.populate(source, 2, 3);
        // The flag is true during every logged call and false again afterwards.
        assertTrue(!GenerationFlags.populating && !flags.isEmpty() && !flags.contains(false));
        assertEquals(16, ores.size());
        for (BlockPos p : ores)
            assertTrue(p.getX() >= 32 && p.getX() < 48 && p.getZ() >= 48 && p.getZ() < 64 && p.getY() >= 10 && p.getY() < 118);
    }

    @Test
    public void creaturesInsideAFortress() {
        World world = nether();
        HellRandomLevelSource source = new HellRandomLevelSource(world, true, 1L), plain = new HellRandomLevelSource(world, false, 1L);
        source.getChunk(0, 0);
        plain.getChunk(0, 0);
        EnumCreatureType monster = EnumCreatureType.MONSTER, creature = EnumCreatureType.CREATURE;
        // Both positions lie in chunk 0,0, generated above by each source. The last check below,
        // at 40,40, is in chunk 2,2.
        BlockPos inside = new BlockPos(5, 66, 5), above = new BlockPos(5, 100, 5);
        List biomeMonsters = world.getBiome(inside).getSpawnableList(monster), fortress = source.getPossibleCreatures(monster, inside);
        // At y 66 the fortress list is a different object from the biome list. The source without
        // structures and the CREATURE type both keep the biome list.
        assertNotSame(biomeMonsters, fortress);
        assertSame(biomeMonsters, plain.getPossibleCreatures(monster, inside));
        assertSame(world.getBiome(inside).getSpawnableList(creature), source.getPossibleCreatures(creature, inside));
        assertSame(biomeMonsters, source.getPossibleCreatures(monster, above));
        // At y 100 the fortress list applies only once nether brick lies directly below the
        // position. The column next to it, with no brick, still gets the biome list.
        world.setBlockState(above.down(), Blocks.netherBrick.getDefaultState());
        assertSame(fortress, source.getPossibleCreatures(monster, above));
        assertSame(biomeMonsters, source.getPossibleCreatures(monster, above.add(1, 0, 0)));
        assertSame(biomeMonsters, source.getPossibleCreatures(monster, new BlockPos(40, 66, 40)));
    }
}
