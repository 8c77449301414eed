/*
 * Client-side chunk store that keeps chunks in a hash map keyed by packed x/z plus a list used for
 * iteration. loadChunk and unloadChunk update both together. getChunk falls back to one shared
 * placeholder for unknown positions, and tick advances every listed chunk. Population, spawning
 * and structure lookups do nothing or return null or false.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MultiplayerChunkCache implements LevelSource {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Shared placeholder returned by getChunk for every unmapped position. It is built once at 0,0
     * and is never put in the map or list.
     */
    private Chunk emptyChunk;
    private LongHashMap chunkMapping = new LongHashMap();
    private List chunkList = Lists.newArrayList();
    private World world;

    public MultiplayerChunkCache(World world) {
        this.emptyChunk = new EmptyChunk(world, 0, 0);
        this.world = world;
    }

    @Override
    public boolean chunkExists(int x, int z) {
        // Every position counts as existing, since unmapped ones resolve to the placeholder in
        // getChunk.
        return true;
    }

    public void unloadChunk(int x, int z) {
        Chunk chunk = this.getChunk(x, z);

        // The unload hook runs only when isEmpty2 is false. For the placeholder, the two removals
        // below find nothing to remove.
        if (!chunk.isEmpty2()) {
            chunk.onChunkUnload();
        }

        this.chunkMapping.remove(ChunkPos.asLong(x, z));
        this.chunkList.remove(chunk);
    }

    public Chunk loadChunk(int x, int z) {
        Chunk chunk = new Chunk(this.world, x, z);
        this.chunkMapping.put(ChunkPos.asLong(x, z), chunk);
        this.chunkList.add(chunk);
        chunk.setLoaded(true);
        return chunk;
    }

    @Override
    public Chunk getChunk(int x, int z) {
        Chunk chunk = (Chunk) this.chunkMapping.get(ChunkPos.asLong(x, z));
        return chunk == null ? this.emptyChunk : chunk;
    }

    @Override
    public boolean isChunkLoaded(boolean all, Random2 random) {
        return true;
    }

    @Override
    public void clear() {
    }

    @Override
    public boolean tick() {
        long start = System.currentTimeMillis();
        for (Chunk chunk : (List<Chunk>) chunkList) {
            // The flag turns true for every chunk ticked once more than 5 ms have passed since the
            // loop began.
            chunk.tick(System.currentTimeMillis() - start > 5L);
        }
        // The warning is logged only above 100 ms. The clock is read again for the message, so the
        // logged time can be a little larger than the one tested.
        if (System.currentTimeMillis() - start > 100L) {
            LOGGER.info("Warning: Clientside chunk ticking took {} ms", System.currentTimeMillis() - start);
        }
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void populate(LevelSource generator, int x, int z) {
    }

    @Override
    public boolean populateChunk(LevelSource generator, Chunk chunk, int x, int z) {
        return false;
    }

    @Override
    public String makeString() {
        return "MultiplayerChunkCache: " + this.chunkMapping.size() + ", " + this.chunkList.size();
    }

    @Override
    public List getPossibleCreatures(EnumCreatureType creatureType, BlockPos pos) {
        return null;
    }

    @Override
    public BlockPos findStructure(World world, String name, BlockPos pos) {
        return null;
    }

    @Override
    public int getLoadedChunkCount() {
        return this.chunkList.size();
    }

    @Override
    public void recreateStructures(Chunk chunk, int x, int z) {
    }

    @Override
    public Chunk getChunkAt(BlockPos pos) {
        // Shifting right by 4 is floor division by 16, so block x 17 gives chunk 1 and block x -1
        // gives chunk -1, not 0.
        return this.getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }
}
