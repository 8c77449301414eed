/*
 * Exercises Chunk in worlds built by WorldDimensionTest. It covers block states stored in sections
 * 16 blocks high and the height map and sky light that follow block edits. It also covers light
 * with decay, entity slices and box queries, tile entity lookup modes and filling from a network
 * byte array. The rest covers biome lookup, precipitation height, save checks and neighbour
 * population through a chunk cache.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.LightType.BLOCK;
import static unnamed.LightType.SKY;
import static unnamed.TileEntityCreateMode.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Chunk blocks, height map, light, entities, tile entities, packets, biomes, saving, population. */
public class WorldChunkTest {
    /**
     * A block type that creates tile entities, placed to give getTileEntityAt something to find or
     * create.
     */
    static class Chest extends Biome implements EntityBlock {
        Chest() { super("chest", Material.ROCK); }
        @Override public TileEntity createNewTileEntity(World world, int meta) { return new TileEntity(); }
    }

    final World world = WorldDimensionTest.world(WorldType.DEFAULT, "", 0);
    final Chunk chunk = world.getChunkCache().loadChunk(0, 0);
    final BlockState stone = Blocks.STONE.getDefaultState(), air = Blocks.AIR.getDefaultState();

    static BlockPos p(int x, int y, int z) { return new BlockPos(x, y, z); }

    @Test
    public void statesHeightMapAndSkyLight() {
        // setBlockState returns the previous state. It returns null when nothing changes, and also
        // when air is written where no section exists. The section at 200 >> 4 = 12 then stays
        // unallocated.
        assertSame(air, chunk.setBlockState(p(1, 10, 2), stone));
        assertSame(stone, chunk.getBlockState(p(1, 10, 2)));
        assertNull(chunk.setBlockState(p(1, 10, 2), stone));
        assertTrue(chunk.setBlockState(p(1, 200, 2), air) == null && chunk.getSections()[200 >> 4] == null);
        // Changing the variant returns the old stone state and stores metadata 1.
        assertSame(stone, chunk.setBlockState(p(1, 10, 2), stone.withProperty("variant", "smooth")));
        assertEquals(1, chunk.getMetadata(p(1, 10, 2)));
        // Height is one above the top block: stone at y 10 gives 11, adding stone at 20 gives 21,
        // and removing that falls back to 13 from the stone at 12.
        assertEquals(11, chunk.getHeightAt(1, 2));
        chunk.setBlockState(p(1, 20, 2), stone);
        chunk.setBlockState(p(1, 12, 2), stone);
        assertEquals(21, chunk.getHeightAt(1, 2));
        // No sky light lies below the stone at y 20. Once it is removed, y 19 sees the open sky at
        // 15, while y 12, which holds stone, stays 0.
        assertEquals(0, chunk.getLightFor(SKY, p(1, 19, 2)));
        chunk.setBlockState(p(1, 20, 2), air);
        assertEquals(13, chunk.getHeightAt(1, 2));
        assertEquals(15, chunk.getLightFor(SKY, p(1, 19, 2)));
        assertEquals(0, chunk.getLightFor(SKY, p(1, 12, 2)));
        // In open air the 15 of sky light minus the decay of 3 gives 12. At y 12, block light 9 is
        // higher than the decayed sky part, so 9 is returned.
        assertEquals(12, chunk.getLightWithDecay(p(1, 100, 2), 3));
        chunk.setLightFor(BLOCK, p(1, 12, 2), 9);
        assertEquals(9, chunk.getLightWithDecay(p(1, 12, 2), 3));
        assertEquals(12, chunk.getLightWithDecay(p(1, 11, 2), 3));
    }

    @Test
    public void lightWithoutSky() {
        // Dimension -1 has no sky light.
        Chunk dark = WorldDimensionTest.world(WorldType.DEFAULT, "", -1).getChunkCache().loadChunk(0, 0);
        dark.setBlockState(p(3, 40, 3), stone);
        dark.setLightFor(SKY, p(3, 35, 3), 12);
        dark.setLightFor(BLOCK, p(3, 35, 3), 6);
        // In that dimension, sky light written there reads back 0, and open air with decay also
        // gives 0.
        assertEquals(0, dark.getLightFor(SKY, p(3, 35, 3)) + dark.getLightWithDecay(p(3, 100, 3), 2));
        // The block light of 6 comes back whole, so the decay is not taken from it.
        assertEquals(6, dark.getLightWithDecay(p(3, 35, 3), 2));
    }

    @Test
    public void entitiesBySliceAndBox() {
        Entity e = new Entity(world), far = new Entity(world), low = new Entity(world);
        e.setPosition(5, 40, 6);
        far.setPosition(40, 40, 6);
        low.setPosition(3, -3, 3);
        for (Entity x : new Entity[]{e, far, low}) chunk.addEntity(x);
        // An entity at y 40 goes to slice 2 (40 >> 4), and one below zero goes to slice 0. The one
        // at x 40 belongs to chunk 2, so it is marked dead rather than kept.
        assertTrue(e.chunkCoordY == 2 && low.chunkCoordY == 0 && far.isDead && !e.isDead);
        List<Entity> found = new ArrayList<>();
        BoundingBox box = new BoundingBox(0, 30, 0, 16, 50, 16);
        // Each of these three queries finds nothing: one excludes e directly, one uses a filter
        // that rejects e, and one uses a box above every entity.
        chunk.getEntitiesWithinAABBExcludingEntity(e, box, found, null);
        chunk.getEntitiesWithinAABBExcludingEntity(null, box, found, x -> x != e);
        chunk.getEntitiesWithinAABBExcludingEntity(null, new BoundingBox(0, 100, 0, 16, 110, 16), found, null);
        assertTrue(found.isEmpty());
        chunk.getEntitiesWithinAABBExcludingEntity(null, box, found, null);
        // Both queries append to the same list, so e appears twice. After removeEntity, the next
        // query adds nothing.
        chunk.getEntitiesOfTypeWithinAABB(Entity.class, box, found, null);
        assertEquals(Arrays.asList(e, e), found);
        chunk.removeEntity(e);
        chunk.getEntitiesOfTypeWithinAABB(Entity.class, box, found, null);
        assertEquals(2, found.size());
    }

    @Test
    public void tileEntitiesByMode() {
        BlockPos pos = p(4, 30, 4);
        chunk.setBlockState(pos, new Chest().getDefaultState());
        // Placing the Chest block already created a tile entity, which CHECK returns. After it is
        // invalidated, CHECK gives null and does not replace it.
        TileEntity first = chunk.getTileEntityAt(pos, CHECK);
        first.invalidate();
        assertNull(chunk.getTileEntityAt(pos, CHECK));
        // IMMEDIATE creates a new tile entity at once, and CHECK finds it afterwards.
        TileEntity second = chunk.getTileEntityAt(pos, IMMEDIATE);
        assertTrue(second != null && second != first && second == chunk.getTileEntityAt(pos, CHECK));
        second.invalidate();
        chunk.getTileEntityAt(pos, CHECK);
        // QUEUED returns null and defers creation. The tile entity exists only after tick(true).
        assertNull(chunk.getTileEntityAt(pos, QUEUED));
        assertNull(chunk.getTileEntityAt(pos, CHECK));
        chunk.tick(true);
        assertNotNull(chunk.getTileEntityAt(pos, CHECK));
        // Added at a position holding air, the tile entity is not kept, and IMMEDIATE creates none
        // there either.
        chunk.addTileEntity(p(5, 30, 4), new TileEntity());
        assertNull(chunk.getTileEntityAt(p(5, 30, 4), IMMEDIATE));
    }

    @Test
    public void fillFromPacketAndBiomes() {
        chunk.setBlockState(p(0, 20, 0), stone);
        // One section's payload: 4096 two-byte state ids (8192 bytes), 2048 bytes of block light
        // nibbles, 2048 of sky light nibbles left at zero, then 256 biome ids.
        byte[] data = new byte[4096 * 2 + 2048 + 2048 + 256];
        int id = Biome.getStateId(Blocks.netherrack.getDefaultState());
        for (int i = 0; i < 8192; i += 2) {
            // Each state id is written low byte first, then high byte.
            data[i] = (byte) id;
            data[i + 1] = (byte) (id >> 8);
        }
        // 0x77 holds 7 in both nibbles, so every block gets block light 7.
        Arrays.fill(data, 8192, 8192 + 2048, (byte) 0x77);
        // The fill starts at 8192 + 4096 and so covers only the 256 biome bytes.
        Arrays.fill(data, 8192 + 4096, data.length, (byte) BiomeBlock.NETHER.id);
        // Mask 1 means only section 0 is read. Section 1 stays null, even though it held stone at
        // y 20 before.
        chunk.fillFromPacket(data, 1, true);
        assertSame(Blocks.netherrack, chunk.getBlockAt(9, 15, 9));
        assertNull(chunk.getSections()[1]);
        // All of section 0 is now netherrack, so the height is 16.
        assertEquals(16, chunk.getHeightAt(9, 9));
        assertEquals(7, chunk.getLightFor(BLOCK, p(9, 3, 9)));
        // The biome bytes from the packet take precedence over the provider passed in.
        assertSame(BiomeBlock.NETHER, chunk.getBiome(p(2, 0, 2), new BiomeProvider(BiomeBlock.THE_END)));

        Chunk fresh = new Chunk(world, 3, 3);
        // A fresh chunk asks the provider once and keeps the answer, so a different provider on
        // the second call still gets THE_END.
        assertSame(BiomeBlock.THE_END, fresh.getBiome(p(2, 0, 2), new BiomeProvider(BiomeBlock.THE_END)));
        assertSame(BiomeBlock.THE_END, fresh.getBiome(p(2, 0, 2), new BiomeProvider(BiomeBlock.NETHER)));
        fresh.getBiomeArray()[0] = (byte) 200;
        // Id 200 matches no biome and falls back to DEFAULT, even with a null provider.
        assertSame(BiomeBlock.DEFAULT, fresh.getBiome(p(0, 0, 0), null));
    }

    @Test
    public void precipitationHeightAndSaving() {
        // An empty column gives -1. Stone at y 10 gives 11, tallgrass on top leaves it at 11, and
        // lava at y 14 raises it to 15.
        assertEquals(-1, chunk.getPrecipitationHeight(p(6, 0, 6)).getY());
        chunk.setBlockState(p(6, 10, 6), stone);
        assertEquals(11, chunk.getPrecipitationHeight(p(6, 0, 6)).getY());
        chunk.setBlockState(p(6, 11, 6), Blocks.tallgrass.getDefaultState());
        assertEquals(11, chunk.getPrecipitationHeight(p(6, 0, 6)).getY());
        chunk.setBlockState(p(6, 14, 6), Blocks.lava.getDefaultState());
        assertEquals(15, chunk.getPrecipitationHeight(p(6, 0, 6)).getY());

        assertTrue(chunk.needsSaving(false));
        chunk.setDirty(false);
        chunk.setHasEntityChanges(true);
        // With the dirty flag cleared, entity changes alone count for neither argument until world
        // time moves past the last save.
        assertFalse(chunk.needsSaving(true) || chunk.needsSaving(false));
        // After one tick, only needsSaving(true) reports the entity changes. needsSaving(false)
        // turns true once the last save time is set back to -600.
        world.tick();
        assertTrue(chunk.needsSaving(true) && !chunk.needsSaving(false));
        chunk.setLastSaveTime(-600);
        assertTrue(chunk.needsSaving(false));
    }

    @Test
    public void populateNeighbors() {
        List<String> calls = new ArrayList<>();
        // Logs population instead of doing it: "new" for populate and "old" for populateChunk. A
        // chunk counts as existing if it is not the empty placeholder.
        MultiplayerChunkCache cache = new MultiplayerChunkCache(world) {
            @Override public boolean chunkExists(int x, int z) { return !getChunk(x, z).isEmpty2(); }
            @Override public void populate(LevelSource g, int x, int z) { calls.add("new " + x + "," + z); }
            @Override public boolean populateChunk(LevelSource g, Chunk c, int x, int z) { return calls.add("old " + x + "," + z); }
        };
        // Loads the 3 by 3 square from -1,-1 to 1,1, with x = i % 3 - 1 and z = i / 3 - 1.
        for (int i = 0; i < 9; i++) cache.loadChunk(i % 3 - 1, i / 3 - 1);
        cache.getChunk(-1, 0).setTerrainPopulated(true);
        Chunk middle = cache.getChunk(0, 0);
        middle.populateNeighbors(cache, cache, 0, 0);
        // The order is 0,0, then -1,0, 0,-1 and -1,-1. The chunk at -1,0 already has its terrain
        // populated, so it goes to populateChunk.
        assertEquals(Arrays.asList("new 0,0", "old -1,0", "new 0,-1", "new -1,-1"), calls);
        calls.clear();
        // Without 1,1 loaded, 0,0 is no longer populated, while the other three calls repeat. The
        // overrides set no flags, so the same chunks are asked again.
        cache.unloadChunk(1, 1);
        middle.populateNeighbors(cache, cache, 0, 0);
        assertEquals(Arrays.asList("old -1,0", "new 0,-1", "new -1,-1"), calls);
    }
}
