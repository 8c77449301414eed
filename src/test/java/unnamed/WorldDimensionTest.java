package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** J12: dimensions through Dimension.createDimension and setWorld (done by the world). */
public class WorldDimensionTest {
    static World world(WorldType type, String generator, int dimension) {
        return new World(new WorldInfo(11L, type, generator, false), dimension);
    }

    @Test
    public void createsTheSubclassPerId() {
        assertTrue(Dimension.createDimension(-1) instanceof NetherDimension);
        assertTrue(Dimension.createDimension(0) instanceof OverworldDimension);
        assertTrue(Dimension.createDimension(1) instanceof EndDimension);
        assertNull(Dimension.createDimension(2));
        Dimension nether = world(WorldType.DEFAULT, "", -1).provider;
        assertEquals(-1, nether.getDimensionId());
        assertTrue(nether.isUltraWarm() && nether.hasCeiling());
        Dimension end = world(WorldType.DEFAULT, "", 1).provider;
        assertTrue(end.getDimensionId() == 1 && end.hasCeiling() && !end.isUltraWarm());
    }

    @Test
    public void skyValues() {
        Dimension over = world(WorldType.DEFAULT, "", 0).provider;
        assertEquals(0.0F, over.getCelestialAngle(6000L, 0.0F), 1e-6);
        assertEquals(0.5F, over.getCelestialAngle(18000L, 0.0F), 1e-6);
        assertEquals(0.7845F, over.getCelestialAngle(0L, 0.0F), 1e-4);
        assertEquals(0.5F, over.getCelestialAngle(-6000L, 0.0F), 1e-6);
        assertEquals(0, over.getMoonPhase(0L));
        assertEquals(1, over.getMoonPhase(24000L * 9));
        assertEquals(7, over.getMoonPhase(-24000L));
        assertEquals(6, over.getMoonPhase(-48000L));

        float[] dawn = over.getSunriseColor(0.25F, 0.0F);
        assertArrayEquals(new float[]{0.85F, 0.375F, 0.2F, 1.0F}, dawn, 1e-4F);
        assertNotNull(over.getSunriseColor(0.75F, 0.0F));
        assertNull(over.getSunriseColor(0.0F, 0.0F));
        assertNull(over.getSunriseColor(0.5F, 0.0F));
        Dimension end = world(WorldType.DEFAULT, "", 1).provider;
        assertNull(end.getSunriseColor(0.25F, 0.0F));
        assertEquals(0.0F, end.getCelestialAngle(6000L, 0.0F), 0);
        assertEquals(0.5F, world(WorldType.DEFAULT, "", -1).provider.getCelestialAngle(123L, 0.0F), 0);
    }

    @Test
    public void fogAndLight() {
        Dimension over = world(WorldType.DEFAULT, "", 0).provider;
        Dimension nether = world(WorldType.DEFAULT, "", -1).provider;
        Dimension end = world(WorldType.DEFAULT, "", 1).provider;
        Vec3 noon = over.getFogColor(0.0F, 0.0F), night = over.getFogColor(0.5F, 0.0F);
        assertEquals(0.7529412, noon.x, 1e-6);
        assertEquals(1.0, noon.z, 1e-6);
        assertEquals(0.7529412 * 0.06, night.x, 1e-6);
        assertEquals(0.09, night.z, 1e-6);
        assertEquals(0.2, nether.getFogColor(0.0F, 0.0F).x, 1e-6);
        Vec3 endFog = end.getFogColor(0.3F, 0.0F);
        assertEquals(160 / 255.0 * 0.15, endFog.x, 1e-6);
        assertEquals(128 / 255.0 * 0.15, endFog.y, 1e-6);

        float[] table = over.getLightBrightnessTable();
        assertEquals(0.0F, table[0], 0);
        assertEquals(0.1111F, table[5], 1e-4);
        assertEquals(1.0F, table[15], 1e-6);
        assertEquals(0.1F, nether.getLightBrightnessTable()[0], 1e-6);
        assertEquals(1.0F, nether.getLightBrightnessTable()[15], 1e-6);

        assertTrue(over.hasSkyLight());
        assertFalse(nether.hasSkyLight() || end.hasSkyLight());
        assertNull(over.getSpawnPoint());
        assertEquals(new BlockPos(100, 50, 0), end.getSpawnPoint());
    }

    @Test
    public void seaLevelAndAir() {
        World over = world(WorldType.DEFAULT, "", 0);
        assertEquals(over.getSeaLevel() + 1, over.provider.getSeaLevel());
        assertTrue(over.provider.getSeaLevel() < over.getHeight());
        assertEquals(4, world(WorldType.FLAT, "", 0).provider.getSeaLevel());
        assertEquals(50, world(WorldType.DEFAULT, "", 1).provider.getSeaLevel());

        assertTrue(over.provider.isAirAt(3, 3));
        over.setBlockState(new BlockPos(3, 0, 3), Blocks.STONE.getDefaultState());
        assertFalse(over.provider.isAirAt(3, 3));
        assertTrue(over.provider.isAirAt(4, 3));
        assertFalse(world(WorldType.DEFAULT, "", -1).provider.isAirAt(4, 3));
    }

    @Test
    public void netherBorderCentreIsScaled() {
        World nether = world(WorldType.DEFAULT, "", -1);
        WorldBorder border = nether.getWorldBorder();
        assertTrue(border instanceof NetherWorldBorder);
        border.setCenter(800, -160);
        border.setSize(20);
        assertEquals(100.0, border.getCenterX(), 0);
        assertEquals(-20.0, border.getCenterZ(), 0);
        assertTrue(border.contains(new BlockPos(100, 64, -20)));
        assertFalse(border.contains(new BlockPos(800, 64, -160)));
        WorldBorder plain = world(WorldType.DEFAULT, "", 0).getWorldBorder();
        plain.setCenter(800, -160);
        assertEquals(800.0, plain.getCenterX(), 0);
    }

    @Test
    public void chunkProviderAndBiomesPerWorldType() {
        assertTrue(world(WorldType.DEFAULT, "", 0).provider.createChunkProvider() instanceof OverworldLevelSource);
        assertTrue(world(WorldType.LARGE_BIOMES, "", 0).provider.createChunkProvider() instanceof OverworldLevelSource);
        assertTrue(world(WorldType.FLAT, "", 0).provider.createChunkProvider() instanceof FlatLevelSource);
        assertTrue(world(WorldType.DEBUG, "", 0).provider.createChunkProvider() instanceof DebugLevelSource);
        assertTrue(world(WorldType.FLAT, "", -1).provider.createChunkProvider() instanceof HellRandomLevelSource);
        assertTrue(world(WorldType.DEFAULT, "", 1).provider.createChunkProvider() instanceof EndLevelSource);

        BlockPos pos = new BlockPos(5, 64, 5);
        assertSame(BiomeBlock.DEFAULT, world(WorldType.DEFAULT, "", 0).getBiome(pos));
        assertSame(BiomeBlock.NETHER, world(WorldType.FLAT, "layers;1", 0).getBiome(pos));
        assertSame(BiomeBlock.DEFAULT, world(WorldType.FLAT, "layers;99", 0).getBiome(pos));
        assertSame(BiomeBlock.VOID, world(WorldType.DEBUG, "", 0).getBiome(pos));
        assertSame(BiomeBlock.NETHER, world(WorldType.DEBUG, "", -1).getBiome(pos));
        assertSame(BiomeBlock.THE_END, world(WorldType.DEFAULT, "", 1).getBiome(pos));
    }
}
