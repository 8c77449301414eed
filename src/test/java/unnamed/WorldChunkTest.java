package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** J15: Chunk blocks, height map, light, entities, tile entities, packets, biomes, saving, population. */
public class WorldChunkTest {
    static class Chest extends Biome implements EntityBlock {
        Chest() { super("chest", Material.ROCK); }
        @Override public TileEntity createNewTileEntity(World world, int meta) { return new TileEntity(); }
    }

    private final World world = WorldDimensionTest.world(WorldType.DEFAULT, "", 0);
    private final Chunk chunk = world.getChunkCache().loadChunk(0, 0);
    private final BlockState stone = Blocks.STONE.getDefaultState(), air = Blocks.AIR.getDefaultState();

    private static BlockPos p(int x, int y, int z) { return new BlockPos(x, y, z); }

    @Test
    public void statesHeightMapAndSkyLight() {
        assertSame(air, chunk.setBlockState(p(1, 10, 2), stone));
        assertSame(stone, chunk.getBlockState(p(1, 10, 2)));
        assertNull(chunk.setBlockState(p(1, 10, 2), stone));
        assertNull(chunk.setBlockState(p(1, 200, 2), air));
        assertNull(chunk.getSections()[200 >> 4]);
        BlockState variant = stone.withProperty("variant", "smooth");
        assertSame(stone, chunk.setBlockState(p(1, 10, 2), variant));
        assertEquals(1, chunk.getMetadata(p(1, 10, 2)));
        assertEquals("smooth", chunk.getBlockState(p(17, 10, -14)).getValue("variant"));

        assertEquals(11, chunk.getHeightAt(1, 2));
        chunk.setBlockState(p(1, 20, 2), stone);
        assertEquals(21, chunk.getHeightAt(1, 2));
        chunk.setBlockState(p(1, 12, 2), stone);
        assertEquals(21, chunk.getHeightAt(1, 2));
        assertEquals(0, chunk.getLightFor(LightType.SKY, p(1, 19, 2)));
        chunk.setBlockState(p(1, 20, 2), air);
        assertEquals(13, chunk.getHeightAt(1, 2));
        assertEquals(15, chunk.getLightFor(LightType.SKY, p(1, 19, 2)));
        assertEquals(0, chunk.getLightFor(LightType.SKY, p(1, 12, 2)));
        assertTrue(chunk.canSeeSky(p(1, 13, 2)) && !chunk.canSeeSky(p(1, 12, 2)));
        assertEquals(15, chunk.getLightFor(LightType.SKY, p(1, 100, 2)));
        assertEquals(12, chunk.getLightWithDecay(p(1, 100, 2), 3));
        chunk.setLightFor(LightType.BLOCK, p(1, 12, 2), 9);
        assertEquals(9, chunk.getLightWithDecay(p(1, 12, 2), 3));
        assertEquals(12, chunk.getLightWithDecay(p(1, 11, 2), 3));
    }

    @Test
    public void lightWithoutSky() {
        World nether = WorldDimensionTest.world(WorldType.DEFAULT, "", -1);
        Chunk dark = nether.getChunkCache().loadChunk(0, 0);
        dark.setBlockState(p(3, 40, 3), stone);
        dark.setLightFor(LightType.SKY, p(3, 35, 3), 12);
        dark.setLightFor(LightType.BLOCK, p(3, 35, 3), 6);
        assertEquals(0, dark.getLightFor(LightType.SKY, p(3, 35, 3)));
        assertEquals(6, dark.getLightFor(LightType.BLOCK, p(3, 35, 3)));
        assertEquals(6, dark.getLightWithDecay(p(3, 35, 3), 2));
        assertEquals(0, dark.getLightWithDecay(p(3, 100, 3), 2));
        assertNull(dark.getSections()[2].getSkyLightArray());
    }

    @Test
    public void entitiesBySliceAndBox() {
        Entity e = new Entity(world), far = new Entity(world), low = new Entity(world);
        e.setPosition(5, 40, 6);
        far.setPosition(40, 40, 6);
        low.setPosition(3, -3, 3);
        chunk.addEntity(e);
        chunk.addEntity(far);
        chunk.addEntity(low);
        assertEquals(2, e.chunkCoordY);
        assertEquals(0, low.chunkCoordY);
        assertTrue(far.isDead && !e.isDead);
        List<Entity> found = new ArrayList<>();
        BoundingBox box = new BoundingBox(0, 30, 0, 16, 50, 16);
        chunk.getEntitiesWithinAABBExcludingEntity(null, box, found, null);
        assertEquals(Arrays.asList(e), found);
        found.clear();
        chunk.getEntitiesWithinAABBExcludingEntity(e, box, found, null);
        chunk.getEntitiesWithinAABBExcludingEntity(null, box, found, x -> x != e);
        chunk.getEntitiesWithinAABBExcludingEntity(null, new BoundingBox(0, 100, 0, 16, 110, 16), found, null);
        assertTrue(found.isEmpty());
        chunk.getEntitiesOfTypeWithinAABB(Entity.class, box, found, null);
        assertEquals(Arrays.asList(e), found);
        chunk.removeEntity(e);
        found.clear();
        chunk.getEntitiesOfTypeWithinAABB(Entity.class, box, found, null);
        assertTrue(found.isEmpty());
    }

    @Test
    public void tileEntitiesByMode() {
        BlockPos pos = p(4, 30, 4);
        chunk.setBlockState(pos, new Chest().getDefaultState());
        TileEntity first = chunk.getTileEntityAt(pos, TileEntityCreateMode.CHECK);
        assertNotNull(first);
        assertEquals(pos, first.getPos());
        first.invalidate();
        assertNull(chunk.getTileEntityAt(pos, TileEntityCreateMode.CHECK));
        TileEntity second = chunk.getTileEntityAt(pos, TileEntityCreateMode.IMMEDIATE);
        assertNotSame(first, second);
        assertSame(second, chunk.getTileEntityAt(pos, TileEntityCreateMode.CHECK));
        second.invalidate();
        chunk.getTileEntityAt(pos, TileEntityCreateMode.CHECK);
        assertNull(chunk.getTileEntityAt(pos, TileEntityCreateMode.QUEUED));
        assertNull(chunk.getTileEntityAt(pos, TileEntityCreateMode.CHECK));
        chunk.tick(true);
        assertNotNull(chunk.getTileEntityAt(pos, TileEntityCreateMode.CHECK));
        chunk.setBlockState(p(5, 30, 4), stone);
        assertNull(chunk.getTileEntityAt(p(5, 30, 4), TileEntityCreateMode.IMMEDIATE));
        TileEntity stray = new TileEntity();
        chunk.addTileEntity(p(5, 30, 4), stray);
        assertNull(chunk.getTileEntityAt(p(5, 30, 4), TileEntityCreateMode.CHECK));
    }

    @Test
    public void fillFromPacketAndBiomes() {
        chunk.setBlockState(p(0, 20, 0), stone);
        byte[] data = new byte[4096 * 2 + 2048 + 2048 + 256];
        int id = Biome.getStateId(Blocks.netherrack.getDefaultState());
        for (int i = 0; i < 4096; i++) {
            data[2 * i] = (byte) id;
            data[2 * i + 1] = (byte) (id >> 8);
        }
        Arrays.fill(data, 8192, 8192 + 2048, (byte) 0x77);
        Arrays.fill(data, 8192 + 4096, data.length, (byte) BiomeBlock.NETHER.id);
        chunk.fillFromPacket(data, 1, true);
        assertSame(Blocks.netherrack, chunk.getBlockAt(9, 15, 9));
        assertFalse(chunk.getSections()[0].isEmpty());
        assertNull(chunk.getSections()[1]);
        assertEquals(16, chunk.getHeightAt(9, 9));
        assertEquals(7, chunk.getLightFor(LightType.BLOCK, p(9, 3, 9)));
        assertTrue(chunk.isTerrainPopulated() && chunk.isLightPopulated());
        assertSame(BiomeBlock.NETHER, chunk.getBiome(p(2, 0, 2), new BiomeProvider(BiomeBlock.THE_END)));

        Chunk fresh = new Chunk(world, 3, 3);
        assertSame(BiomeBlock.THE_END, fresh.getBiome(p(2, 0, 2), new BiomeProvider(BiomeBlock.THE_END)));
        assertSame(BiomeBlock.THE_END, fresh.getBiome(p(2, 0, 2), new BiomeProvider(BiomeBlock.NETHER)));
        fresh.getBiomeArray()[0] = (byte) 200;
        assertSame(BiomeBlock.DEFAULT, fresh.getBiome(p(0, 0, 0), new BiomeProvider(BiomeBlock.NETHER)));
    }

    @Test
    public void precipitationHeightAndSaving() {
        assertEquals(-1, chunk.getPrecipitationHeight(p(6, 0, 6)).getY());
        assertFalse(chunk.needsSaving(true));
        chunk.setBlockState(p(6, 10, 6), stone);
        assertEquals(11, chunk.getPrecipitationHeight(p(6, 0, 6)).getY());
        chunk.setBlockState(p(6, 11, 6), Blocks.tallgrass.getDefaultState());
        assertEquals(11, chunk.getPrecipitationHeight(p(6, 0, 6)).getY());
        chunk.setBlockState(p(6, 14, 6), Blocks.lava.getDefaultState());
        assertEquals(15, chunk.getPrecipitationHeight(p(6, 0, 6)).getY());

        assertTrue(chunk.needsSaving(false));
        chunk.setDirty(false);
        chunk.setHasEntityChanges(true);
        assertFalse(chunk.needsSaving(true) || chunk.needsSaving(false));
        world.tick();
        assertTrue(chunk.needsSaving(true));
        assertFalse(chunk.needsSaving(false));
        chunk.setLastSaveTime(-600);
        assertTrue(chunk.needsSaving(false));
    }

    @Test
    public void populateNeighbors() {
        List<String> calls = new ArrayList<>();
        MultiplayerChunkCache cache = new MultiplayerChunkCache(world) {
            @Override public boolean chunkExists(int x, int z) { return !getChunk(x, z).isEmpty2(); }
            @Override public void populate(LevelSource g, int x, int z) { calls.add("populate " + x + "," + z); }
            @Override public boolean populateChunk(LevelSource g, Chunk c, int x, int z) { calls.add("again " + x + "," + z); return true; }
        };
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) cache.loadChunk(x, z);
        cache.getChunk(-1, 0).setTerrainPopulated(true);
        Chunk middle = cache.getChunk(0, 0);
        middle.populateNeighbors(cache, cache, 0, 0);
        assertEquals(Arrays.asList("populate 0,0", "again -1,0", "populate 0,-1", "populate -1,-1"), calls);
        calls.clear();
        cache.unloadChunk(1, 1);
        middle.setTerrainPopulated(true);
        middle.populateNeighbors(cache, cache, 0, 0);
        assertEquals(Arrays.asList("again -1,0", "populate 0,-1", "populate -1,-1"), calls);
    }
}
