/*
 * Per-dimension settings bound to one World: sky renderer, chunk generator, light curve, day and
 * night timing, sky and fog colors, and spawn and sleep rules. createDimension picks a subclass
 * from a numeric id, then setWorld binds it to a world. setWorld caches the terrain type and
 * generator name and runs the two subclass hooks that build the sky renderer and fill the
 * brightness table. Subclasses override those hooks and the query methods; several queries read
 * the world or the cached terrain type, so setWorld must run first.
 */
package unnamed;

public abstract class Dimension {
    public static final float[] SKY_LIGHT_CURVE = new float[]{1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
    protected World world;
    private WorldType worldType;
    private String generatorName;
    protected SkyRenderer skyRenderer;
    protected boolean ultraWarm;
    protected boolean hasCeiling;
    /**
     * Brightness for each light level 0 to 15, filled by generateLightBrightnessTable;
     * getLightBrightnessTable hands out this same array, not a copy.
     */
    protected final float[] lightBrightnessTable = new float[16];
    /**
     * Stays 0 unless a subclass's initSkyRenderer override assigns it, which happens only once
     * setWorld has run.
     */
    protected int dimensionId;
    /**
     * Shared buffer returned by getSunriseColor; each call overwrites it, so callers must copy any
     * values they keep.
     */
    private final float[] sunriseColor = new float[4];

    public final void setWorld(World world) {
        // Assigned first because both hooks below read this.world; the hooks run last so overrides
        // see the cached terrain type and generator name.
        this.world = world;
        this.worldType = world.getWorldInfo().getTerrainType();
        this.generatorName = world.getWorldInfo().getGeneratorName();
        this.initSkyRenderer();
        this.generateLightBrightnessTable();
    }

    protected void generateLightBrightnessTable() {
        float ambientLight = 0.0F;

        for(int light = 0; light <= 15; ++light) {
            float levelFloat = 1.0F - light / 15.0F;
            // Rises from 0 at light 0 to 1 at light 15, e.g. light 8 gives levelFloat 0.467 and
            // 0.533 / 2.4 = 0.222; with ambientLight 0 the final blend leaves that value
            // unchanged.
            this.lightBrightnessTable[light] = (1.0F - levelFloat) / (levelFloat * 3.0F + 1.0F) * (1.0F - ambientLight) + ambientLight;
        }

    }

    protected void initSkyRenderer() {
        WorldType worldType = this.world.getWorldInfo().getTerrainType();

        // Flat worlds use a fixed renderer for the biome id parsed from the generator string,
        // passing BiomeBlock.DEFAULT as the fallback.
        if (worldType == WorldType.FLAT) {
            FlatGeneratorInfo genInfo = FlatGeneratorInfo.parse(this.world.getWorldInfo().getGeneratorName());
            this.skyRenderer = new FixedSkyRenderer(BiomeBlock.getBiome(genInfo.getBiomeId(), BiomeBlock.DEFAULT), 0.5F);
        } else if (worldType == WorldType.DEBUG_ALL_BLOCK_STATES) {
            this.skyRenderer = new FixedSkyRenderer(BiomeBlock.VOID, 0.0F);
        } else {
            this.skyRenderer = new SkyRenderer(this.world);
        }
    }

    public LevelSource createChunkProvider() {
        if (this.worldType == WorldType.FLAT) {
            return new FlatLevelSource(this.world, this.world.getSeed(), this.world.getWorldInfo().getGeneratorOptions(), this.generatorName);
        } else if (this.worldType == WorldType.DEBUG_ALL_BLOCK_STATES) {
            return new DebugLevelSource(this.world);
        } else {
            return this.worldType == WorldType.LARGE_BIOMES ? new OverworldLevelSource(this.world, this.world.getSeed(), this.world.getWorldInfo().getGeneratorOptions(), this.generatorName) : new OverworldLevelSource(this.world, this.world.getSeed(), this.world.getWorldInfo().getGeneratorOptions(), this.generatorName);
        }
    }

    public boolean isAirAt(int x, int z) {
        // Only the block at height 0 is tested, not the rest of the column.
        return this.world.getBlockState(new BlockPos(x, 0, z)).getBlock() == Blocks.AIR;
    }

    public float getCelestialAngle(long worldTime, float partialTicks) {
        // One day is 24000 ticks; the -0.25 shift puts tick 6000 at angle 0, and tick 0 gives
        // -0.25, which wraps to 0.75.
        int dayTime = (int)(worldTime % 24000L);
        float celestialAngle = (dayTime + partialTicks) / 24000.0F - 0.25F;
        if (celestialAngle < 0.0F) {
            ++celestialAngle;
        }

        if (celestialAngle > 1.0F) {
            --celestialAngle;
        }

        float linearAngle = celestialAngle;
        // Eases the angle along a half cosine and keeps a third of that easing: for 0.75,
        // cos(0.75π) = -0.707 gives 0.854, and 0.75 + 0.104 / 3 ≈ 0.785.
        celestialAngle = 1.0F - (float)((Math.cos(celestialAngle * Math.PI) + 1.0D) / 2.0D);
        celestialAngle = linearAngle + (celestialAngle - linearAngle) / 3.0F;
        return celestialAngle;
    }

    public int getMoonPhase(long worldTime) {
        // The +8 and second % 8 keep the phase in 0..7 for negative times: time -24000 gives -1 %
        // 8 = -1, then 7 % 8 = 7.
        return (int)(worldTime / 24000L % 8L + 8L) % 8;
    }

    public boolean hasSkyLight() {
        return true;
    }

    public float[] getSunriseColor(float celestialAngle, float partialTicks) {
        float range = 0.4F;
        float angleCos = MathHelper.cos(celestialAngle * 3.1415927F * 2.0F) - 0.0F;
        float center = -0.0F;
        // Color appears only while the cosine of the angle lies within ±0.4, otherwise null;
        // progress maps that band to 0..1, e.g. cosine 0 gives progress 0.5, alpha 1 and color
        // (0.85, 0.375, 0.2).
        if (angleCos >= center - range && angleCos <= center + range) {
            float progress = (angleCos - center) / range * 0.5F + 0.5F;
            float alpha = 1.0F - (1.0F - MathHelper.sin(progress * 3.1415927F)) * 0.99F;
            alpha *= alpha;
            this.sunriseColor[0] = progress * 0.3F + 0.7F;
            this.sunriseColor[1] = progress * progress * 0.7F + 0.2F;
            this.sunriseColor[2] = progress * progress * 0.0F + 0.2F;
            this.sunriseColor[3] = alpha;
            return this.sunriseColor;
        } else {
            return null;
        }
    }

    public Vec3 getFogColor(float celestialAngle, float partialTicks) {
        // cos(2π·angle)·2 + 0.5 clamped to 0..1: angle 0 gives 1, angle 0.5 gives 0, which leaves
        // only the 6% floor on red and green and 9% on blue.
        float brightness = MathHelper.cos(celestialAngle * 3.1415927F * 2.0F) * 2.0F + 0.5F;
        brightness = MathHelper.clamp(brightness, 0.0F, 1.0F);
        float red = 0.7529412F;
        float green = 0.84705883F;
        float blue = 1.0F;
        red *= brightness * 0.94F + 0.06F;
        green *= brightness * 0.94F + 0.06F;
        blue *= brightness * 0.91F + 0.09F;
        return new Vec3(red, green, blue);
    }

    public boolean isSurfaceWorld() {
        return true;
    }

    /**
     * Ids -1, 0 and 1 map to Nether, Overworld and End; any other id yields null.
     */
    public static Dimension createDimension(int id) {
        if (id == -1) {
            return new NetherDimension();
        } else if (id == 0) {
            return new OverworldDimension();
        } else {
            return id == 1 ? new EndDimension() : null;
        }
    }

    public float getCloudHeight() {
        return 128.0F;
    }

    public boolean canSleep() {
        return true;
    }

    public BlockPos getSpawnPoint() {
        return null;
    }

    public int getSeaLevel() {
        // Flat worlds use a fixed level of 4; other worlds sit one above the world's own sea
        // level.
        return this.worldType == WorldType.FLAT ? 4 : this.world.getSeaLevel() + 1;
    }

    public double getCoordinateScale() {
        if (this.worldType == WorldType.FLAT) {
            return 1.0D;
        } else {
            return 0.03125D;
        }
    }

    public boolean canRespawnAt(int x, int z) {
        return false;
    }

    public abstract String getDimensionName();

    public abstract String getSaveSuffix();

    public SkyRenderer getSkyRenderer() {
        return this.skyRenderer;
    }

    public boolean isUltraWarm() {
        return this.ultraWarm;
    }

    public boolean hasCeiling() {
        return this.hasCeiling;
    }

    public float[] getLightBrightnessTable() {
        return this.lightBrightnessTable;
    }

    public int getDimensionId() {
        return this.dimensionId;
    }

    public WorldBorder createWorldBorder() {
        return new WorldBorder();
    }
}
