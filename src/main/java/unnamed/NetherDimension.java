/*
 * Dimension with id -1: no sky light, a fixed angle of 0.5, a constant red fog and a brightness
 * curve with a 0.1 floor. Its initSkyRenderer hook sets the ultra-warm, ceiling and id fields.
 * Chunks come from HellRandomLevelSource, and its border is a NetherWorldBorder built around this
 * dimension.
 */
package unnamed;

public class NetherDimension extends Dimension {
    public NetherDimension() {
    }

    @Override
    public void initSkyRenderer() {
        this.skyRenderer = new FixedSkyRenderer(BiomeBlock.NETHER, 0.0F);
        this.ultraWarm = true;
        this.hasCeiling = true;
        this.dimensionId = -1;
    }

    @Override
    public Vec3 getFogColor(float celestialAngle, float partialTicks) {
        return new Vec3(0.2F, 0.03F, 0.03F);
    }

    @Override
    protected void generateLightBrightnessTable() {
        float ambientLight = 0.1F;

        for(int light = 0; light <= 15; ++light) {
            float levelFloat = 1.0F - light / 15.0F;
            // Same curve as the base, blended toward 0.1: light 0 gives 0.1, light 15 still gives
            // 1, and light 8 gives 0.222 · 0.9 + 0.1 ≈ 0.3.
            this.lightBrightnessTable[light] = (1.0F - levelFloat) / (levelFloat * 3.0F + 1.0F) * (1.0F - ambientLight) + ambientLight;
        }

    }

    @Override
    public LevelSource createChunkProvider() {
        return new HellRandomLevelSource(this.world, this.world.getWorldInfo().getGeneratorOptions(), this.world.getSeed());
    }

    @Override
    public boolean hasSkyLight() {
        return false;
    }

    @Override
    public boolean isAirAt(int x, int z) {
        return false;
    }

    @Override
    public float getCelestialAngle(long worldTime, float partialTicks) {
        return 0.5F;
    }

    @Override
    public boolean isSurfaceWorld() {
        return false;
    }

    @Override
    public boolean canRespawnAt(int x, int z) {
        return true;
    }

    @Override
    public String getDimensionName() {
        return "Nether";
    }

    @Override
    public String getSaveSuffix() {
        return "_nether";
    }

    @Override
    public WorldBorder createWorldBorder() {
        return new NetherWorldBorder(this);
    }
}
