/*
 * Dimension with id 1: no sky light, no day cycle and a fixed dim fog. Its initSkyRenderer hook,
 * run by setWorld, installs a fixed renderer and sets the id and ceiling flag. Chunks come from
 * EndLevelSource, the angle is pinned at 0 and the spawn point is a fixed position.
 */
package unnamed;

public class EndDimension extends Dimension {
    public EndDimension() {
    }

    @Override
    public void initSkyRenderer() {
        // The id and ceiling flag are set in this hook because setWorld calls it; until then they
        // keep their defaults.
        this.skyRenderer = new FixedSkyRenderer(BiomeBlock.THE_END, 0.0F);
        this.dimensionId = 1;
        this.hasCeiling = true;
    }

    @Override
    public LevelSource createChunkProvider() {
        return new EndLevelSource(this.world, this.world.getSeed());
    }

    @Override
    public float getCelestialAngle(long worldTime, float partialTicks) {
        return 0.0F;
    }

    @Override
    public float[] getSunriseColor(float celestialAngle, float partialTicks) {
        return null;
    }

    @Override
    public Vec3 getFogColor(float celestialAngle, float partialTicks) {
        int fogColor = 10518688;
        // The brightness term is multiplied by 0 below, so each channel is just its byte from the
        // packed 0xRRGGBB fogColor, divided by 255 and scaled to 15%.
        float brightness = MathHelper.cos(celestialAngle * 3.1415927F * 2.0F) * 2.0F + 0.5F;
        brightness = MathHelper.clamp(brightness, 0.0F, 1.0F);
        float red = (fogColor >> 16 & 255) / 255.0F;
        float green = (fogColor >> 8 & 255) / 255.0F;
        float blue = (fogColor & 255) / 255.0F;
        red *= brightness * 0.0F + 0.15F;
        green *= brightness * 0.0F + 0.15F;
        blue *= brightness * 0.0F + 0.15F;
        return new Vec3(red, green, blue);
    }

    @Override
    public boolean canSleep() {
        return false;
    }

    @Override
    public boolean isSurfaceWorld() {
        return false;
    }

    @Override
    public boolean hasSkyLight() {
        return false;
    }

    @Override
    public float getCloudHeight() {
        return 8.0F;
    }

    @Override
    public boolean isAirAt(int x, int z) {
        BlockPos pos = new BlockPos(x, 0, z);
        BlockState state = this.world.getBlockState(pos);
        Biome block = state.getBlock();
        return block.isSolid();
    }

    @Override
    public BlockPos getSpawnPoint() {
        return new BlockPos(100, 50, 0);
    }

    @Override
    public int getSeaLevel() {
        return 50;
    }

    @Override
    public boolean canRespawnAt(int x, int z) {
        return true;
    }

    @Override
    public String getDimensionName() {
        return "The End";
    }

    @Override
    public String getSaveSuffix() {
        return "_end";
    }
}
