/*
 * Tests MultiplayerChunkCache. Unloaded coordinates answer one shared empty placeholder chunk.
 * loadChunk creates and registers a real chunk, and unloadChunk marks it unloaded and removes it,
 * so lookups fall back to the placeholder. makeString and getLoadedChunkCount follow the number of
 * loaded chunks, and tick advances every loaded chunk.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The client chunk cache. */
public class WorldChunkCacheTest {
    private final World world = WorldDimensionTest.world(WorldType.DEFAULT, "", 0);
    private final MultiplayerChunkCache cache = new MultiplayerChunkCache(world);

    @Test
    public void loadGetUnloadAndCounts() {
        Chunk placeholder = cache.getChunk(5, 5);
        assertTrue(placeholder.isEmpty2());
        assertSame(placeholder, cache.getChunk(-3, 7));
        // Block 80,80 lies in chunk 5,5, since 80 >> 4 = 5. Like -3,7, it still gets the same
        // placeholder.
        assertSame(placeholder, cache.getChunkAt(new BlockPos(80, 0, 80)));
        assertEquals("MultiplayerChunkCache: 0, 0", cache.makeString());

        Chunk chunk = cache.loadChunk(2, -1);
        assertTrue(chunk.isLoaded() && chunk.isAtPosition(2, -1) && !chunk.isEmpty2());
        assertSame(chunk, cache.getChunk(2, -1));
        // Block 37,-1 maps to chunk 2,-1, because 37 >> 4 = 2 and -1 >> 4 = -1.
        assertSame(chunk, cache.getChunkAt(new BlockPos(37, 0, -1)));
        cache.loadChunk(-1, 2);
        assertEquals("MultiplayerChunkCache: 2, 2", cache.makeString());
        assertEquals(2, cache.getLoadedChunkCount());

        cache.unloadChunk(2, -1);
        assertFalse(chunk.isLoaded());
        assertSame(placeholder, cache.getChunk(2, -1));
        assertEquals("MultiplayerChunkCache: 1, 1", cache.makeString());
        // Unloading a coordinate with no loaded chunk leaves the placeholder alone, even when its
        // loaded flag is set.
        placeholder.setLoaded(true);
        cache.unloadChunk(9, 9);
        assertTrue(placeholder.isLoaded());
        assertEquals(1, cache.getLoadedChunkCount());
    }

    @Test
    public void tickTicksEveryLoadedChunk() {
        Chunk a = cache.loadChunk(0, 0), b = cache.loadChunk(4, 4);
        for (Chunk c : new Chunk[]{a, b}) {
            c.setTerrainPopulated(true);
            c.setLightPopulated(true);
            assertFalse(c.isFullyLoaded());
        }
        // tick returns false here. It makes each loaded chunk that has terrain and light populated
        // fully loaded.
        assertFalse(cache.tick());
        assertTrue(a.isFullyLoaded() && b.isFullyLoaded());
    }
}
