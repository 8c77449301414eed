// Stand-in for the game engine's world, written from how this mod calls it. Its blocks live in the
// mod's own MultiplayerChunkCache and Chunk; its provider is the mod's Dimension.
package unnamed;

import java.util.Collection;

public class World {
    public Dimension provider;
    public final Profiler profiler = new Profiler();
    public boolean isRemote;
    private final WorldInfo info;
    private final MultiplayerChunkCache chunkCache;
    private final WorldBorder border;
    private final GameRules gameRules = new GameRules();
    private int seaLevel = 63;
    private long totalTime;

    public World(WorldInfo info, int dimensionId) {
        this.info = info;
        this.chunkCache = new MultiplayerChunkCache(this);
        this.provider = Dimension.createDimension(dimensionId);
        if (provider == null) throw new IllegalArgumentException("unknown dimension " + dimensionId);
        provider.setWorld(this);
        this.border = provider.createWorldBorder();
    }

    public MultiplayerChunkCache getChunkCache() { return chunkCache; }
    public WorldInfo getWorldInfo() { return info; }
    public WorldType getWorldType() { return info.getTerrainType(); }
    public long getSeed() { return info.getSeed(); }
    public int getSeaLevel() { return seaLevel; }
    public void setSeaLevel(int seaLevel) { this.seaLevel = seaLevel; }
    public long getTotalWorldTime() { return totalTime; }
    public WorldBorder getWorldBorder() { return border; }
    public GameRules getGameRules() { return gameRules; }

    /** The biome source the dimension chose (its sky renderer). */
    public BiomeProvider getChunkManager() { return provider.getSkyRenderer(); }

    public void tick() {
        chunkCache.tick();
        totalTime++;
    }

    public Chunk getChunkFromBlockCoords(BlockPos pos) { return chunkCache.getChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    private static boolean outside(BlockPos pos) { return pos.getY() < 0 || pos.getY() > 255; }

    /** Air where nothing is loaded or y is outside 0..255. */
    public BlockState getBlockState(BlockPos pos) {
        return outside(pos) ? Blocks.AIR.getDefaultState() : getChunkFromBlockCoords(pos).getBlockState(pos);
    }

    /** Loads the chunk when needed; true when the block changed. */
    public boolean setBlockState(BlockPos pos, BlockState state) {
        if (outside(pos)) return false;
        Chunk chunk = getChunkFromBlockCoords(pos);
        if (chunk.isEmpty2()) chunk = chunkCache.loadChunk(pos.getX() >> 4, pos.getZ() >> 4);
        return chunk.setBlockState(pos, state) != null;
    }

    public boolean setBlockToAir(BlockPos pos) { return setBlockState(pos, Blocks.AIR.getDefaultState()); }

    /** The y above the top light-blocking block of the column (0 where nothing is loaded). */
    public BlockPos getHeight(BlockPos pos) {
        return new BlockPos(pos.getX(), getChunkFromBlockCoords(pos).getHeight(pos), pos.getZ());
    }

    public BiomeBlock getBiome(BlockPos pos) {
        Chunk chunk = getChunkFromBlockCoords(pos);
        return chunk.isEmpty2() ? getChunkManager().getBiome(pos, BiomeBlock.DEFAULT) : chunk.getBiome(pos, getChunkManager());
    }

    public boolean isAreaLoaded(BlockPos pos, int radius) {
        return isAreaLoadedBetween(pos.add(-radius, -radius, -radius), pos.add(radius, radius, radius));
    }

    /** True when every chunk in the box is loaded and the box reaches into 0..255. */
    public boolean isAreaLoadedBetween(BlockPos from, BlockPos to) {
        if (to.getY() < 0 || from.getY() > 255) return false;
        for (int cx = from.getX() >> 4; cx <= to.getX() >> 4; cx++)
            for (int cz = from.getZ() >> 4; cz <= to.getZ() >> 4; cz++)
                if (chunkCache.getChunk(cx, cz).isEmpty2()) return false;
        return true;
    }

    public int getChunksLowestHorizon(int x, int z) {
        Chunk chunk = chunkCache.getChunk(x >> 4, z >> 4);
        return chunk.isEmpty2() ? 0 : chunk.getLowestHeight();
    }

    private int getLightFor(LightType type, BlockPos pos) {
        Chunk chunk = getChunkFromBlockCoords(pos);
        return outside(pos) || chunk.isEmpty2() ? type.defaultLightValue : chunk.getLightFor(type, pos);
    }

    /**
     * Recomputes one position from its neighbours (no flood fill): open sky gives 15 sky light,
     * otherwise the brightest neighbour less the block's opacity (at least 1), block light also
     * from the block's own light value. False where nothing is loaded.
     */
    public boolean checkLightFor(LightType type, BlockPos pos) {
        Chunk chunk = getChunkFromBlockCoords(pos);
        if (outside(pos) || chunk.isEmpty2()) return false;
        Biome block = chunk.getBlock(pos);
        int light = type == LightType.BLOCK ? block.getLightValue() : 0;
        if (type == LightType.SKY && chunk.canSeeSky(pos)) {
            light = 15;
        } else {
            int cost = Math.max(1, block.getLightOpacity());
            for (Direction d : Direction.values()) light = Math.max(light, getLightFor(type, pos.offset(d)) - cost);
        }
        if (chunk.getLightFor(type, pos) != light) chunk.setLightFor(type, pos, light);
        return true;
    }

    public boolean checkLight(BlockPos pos) {
        boolean sky = !provider.hasSkyLight() || checkLightFor(LightType.SKY, pos);
        return checkLightFor(LightType.BLOCK, pos) && sky;
    }

    // Render and sound notifications: the stand-in draws no world and plays nothing.
    public void notifyLightSet(BlockPos pos) {}
    public void markBlocksDirtyVertical(int x, int z, int y1, int y2) {}
    public void markBlockRangeForRenderUpdate(BlockPos from, BlockPos to) {}
    public void playEvent(int type, BlockPos pos, int data) {}
    public void sendBlockBreakProgress(int breakerId, BlockPos pos, int progress) {}

    /** The stand-in has no fire block, so there is never fire to put out. */
    public boolean extinguishFire(Player player, BlockPos pos, Direction side) { return false; }

    public void setTileEntity(BlockPos pos, TileEntity tileEntity) {
        if (tileEntity == null) return;
        getChunkFromBlockCoords(pos).addTileEntity(pos, tileEntity);
    }

    public void removeTileEntity(BlockPos pos) {
        getChunkFromBlockCoords(pos).removeTileEntity(pos);
    }

    // World-wide entity lists: the stand-in keeps its entities and tile entities in the chunks only.
    public void addTileEntity(TileEntity tileEntity) {}
    public void addTileEntities(Collection<TileEntity> tileEntities) {}
    public void markTileEntityForRemoval(TileEntity tileEntity) {}
    public void loadEntities(EntityBucket bucket) {}
    public void unloadEntities(EntityBucket bucket) {}
}
