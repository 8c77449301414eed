/*
 * Builds worlds from a WorldInfo with seed 11 and checks dimensions. createDimension maps -1, 0
 * and 1 to the nether, overworld and end classes and 2 to null. The tests cover per-dimension
 * flags and spawn points, then the sky: celestial angle, moon phase, sunrise and fog colour, and
 * the light brightness table. They also cover sea level, air checks and the scaled nether border,
 * the chunk provider per world type and dimension, and biomes chosen by the generator string. The
 * world and dim helpers are also used by the other world tests.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** Dimensions through Dimension.createDimension and setWorld (done by the world). */
public class WorldDimensionTest {
    /**
     * Seed 11 and the false flag are fixed, so worlds differ only in type, generator string and
     * dimension id.
     */
    static World world(WorldType type, String generator, int dimension) {
        return new World(new WorldInfo(11L, type, generator, false), dimension);
    }

    static Dimension dim(int id) { return world(WorldType.DEFAULT, "", id).provider; }

    @Test
    public void subclassPerIdAndFlags() {
        assertTrue(Dimension.createDimension(-1) instanceof NetherDimension);
        assertTrue(Dimension.createDimension(0) instanceof OverworldDimension);
        assertTrue(Dimension.createDimension(1) instanceof EndDimension);
        assertNull(Dimension.createDimension(2));
        Dimension nether = dim(-1), end = dim(1);
        assertTrue(nether.getDimensionId() == -1 && nether.isUltraWarm() && nether.hasCeiling());
        assertTrue(end.getDimensionId() == 1 && end.hasCeiling() && !end.isUltraWarm());
        assertTrue(dim(0).hasSkyLight() && !nether.hasSkyLight() && !end.hasSkyLight());
        assertNull(dim(0).getSpawnPoint());
        assertEquals(new BlockPos(100, 50, 0), end.getSpawnPoint());
    }

    @Test
    public void skyFogAndLight() {
        Dimension over = dim(0), nether = dim(-1), end = dim(1);
        // Overworld time 6000 gives angle 0 and 18000 gives 0.5, while time 0 gives about 0.7845.
        assertEquals(0.0F, over.getCelestialAngle(6000L, 0.0F), 1e-6);
        assertEquals(0.5F, over.getCelestialAngle(18000L, 0.0F), 1e-6);
        assertEquals(0.7845F, over.getCelestialAngle(0L, 0.0F), 1e-4);
        // The nether always gives 0.5 and the end 0.
        assertEquals(0.5F, nether.getCelestialAngle(123L, 0.0F), 0);
        assertEquals(0.0F, end.getCelestialAngle(6000L, 0.0F), 0);
        // Nine whole days give phase 1. Minus one day gives 7, so negative days wrap to a positive
        // phase.
        assertEquals(1, over.getMoonPhase(24000L * 9));
        assertEquals(7, over.getMoonPhase(-24000L));

        // A sunrise colour appears around angle 0.25, with alpha 1 there. Angles 0 and 0.5 give
        // null, and the end never has one.
        assertArrayEquals(new float[]{0.85F, 0.375F, 0.2F, 1.0F}, over.getSunriseColor(0.25F, 0.0F), 1e-4F);
        assertNull(over.getSunriseColor(0.0F, 0.0F));
        assertNull(over.getSunriseColor(0.5F, 0.0F));
        assertNull(end.getSunriseColor(0.25F, 0.0F));

        // Blue is 1.0 at angle 0. At angle 0.5 red is scaled by 0.06.
        assertEquals(1.0, over.getFogColor(0.0F, 0.0F).z, 1e-6);
        assertEquals(0.7529412 * 0.06, over.getFogColor(0.5F, 0.0F).x, 1e-6);
        // The nether's red is fixed at 0.2. The end's red at angle 0.3 is 160 / 255 times 0.15.
        assertEquals(0.2, nether.getFogColor(0.0F, 0.0F).x, 1e-6);
        assertEquals(160 / 255.0 * 0.15, end.getFogColor(0.3F, 0.0F).x, 1e-6);

        float[] table = over.getLightBrightnessTable();
        // Overworld brightness runs from 0 at level 0, through about 0.1111 at 5, to 1 at 15. The
        // nether lifts level 0 to 0.1.
        assertArrayEquals(new float[]{0.0F, 0.1111F, 1.0F}, new float[]{table[0], table[5], table[15]}, 1e-4F);
        table = nether.getLightBrightnessTable();
        assertArrayEquals(new float[]{0.1F, 1.0F}, new float[]{table[0], table[15]}, 1e-6F);
    }

    @Test
    public void seaLevelAndAir() {
        World over = world(WorldType.DEFAULT, "", 0);
        // The provider's sea level is one above the world's. A flat world gives 4, and the end
        // gives 50.
        assertEquals(over.getSeaLevel() + 1, over.provider.getSeaLevel());
        assertEquals(4, world(WorldType.FLAT, "", 0).provider.getSeaLevel());
        assertEquals(50, dim(1).getSeaLevel());
        // The column counts as air until a block is set at y 0. In the nether, even an untouched
        // column is not air.
        assertTrue(over.provider.isAirAt(3, 3));
        over.setBlockState(new BlockPos(3, 0, 3), Blocks.STONE.getDefaultState());
        assertFalse(over.provider.isAirAt(3, 3));
        assertFalse(dim(-1).isAirAt(4, 3));
    }

    @Test
    public void netherBorderCentreIsScaled() {
        WorldBorder border = world(WorldType.DEFAULT, "", -1).getWorldBorder();
        assertTrue(border instanceof NetherWorldBorder);
        // The nether border keeps the centre divided by 8: 800 / 8 = 100 and -160 / 8 = -20. With
        // size 20, block 100,-20 is inside and 800,-160 is outside.
        border.setCenter(800, -160);
        border.setSize(20);
        assertEquals(100.0, border.getCenterX(), 0);
        assertEquals(-20.0, border.getCenterZ(), 0);
        assertTrue(border.contains(new BlockPos(100, 64, -20)));
        assertFalse(border.contains(new BlockPos(800, 64, -160)));
    }

    @Test
    public void chunkProviderAndBiomesPerWorldType() {
        assertTrue(dim(0).createChunkProvider() instanceof OverworldLevelSource);
        assertTrue(world(WorldType.FLAT, "", 0).provider.createChunkProvider() instanceof FlatLevelSource);
        assertTrue(world(WorldType.DEBUG, "", 0).provider.createChunkProvider() instanceof DebugLevelSource);
        // For dimension -1 the nether source is chosen even with the FLAT world type.
        assertTrue(world(WorldType.FLAT, "", -1).provider.createChunkProvider() instanceof HellRandomLevelSource);
        assertTrue(dim(1).createChunkProvider() instanceof EndLevelSource);
        BlockPos pos = new BlockPos(5, 64, 5);
        // In a flat world, "layers;1" gives NETHER, and an unknown id 99 falls back to DEFAULT.
        assertSame(BiomeBlock.NETHER, world(WorldType.FLAT, "layers;1", 0).getBiome(pos));
        assertSame(BiomeBlock.DEFAULT, world(WorldType.FLAT, "layers;99", 0).getBiome(pos));
        assertSame(BiomeBlock.VOID, world(WorldType.DEBUG, "", 0).getBiome(pos));
        assertSame(BiomeBlock.THE_END, world(WorldType.DEFAULT, "", 1).getBiome(pos));
    }
}
