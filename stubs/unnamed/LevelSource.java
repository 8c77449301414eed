// Stand-in for the game engine's chunk provider interface, written from how this mod calls it
// (one name per method: the names MultiplayerChunkCache implements).
package unnamed;

import java.util.List;

public interface LevelSource {
    boolean chunkExists(int x, int z);
    Chunk getChunk(int x, int z);
    Chunk getChunkAt(BlockPos pos);
    void populate(LevelSource generator, int x, int z);
    boolean populateChunk(LevelSource generator, Chunk chunk, int x, int z);
    boolean isChunkLoaded(boolean all, Random2 progress);
    void clear();
    boolean tick();
    boolean isEmpty();
    String makeString();
    List getPossibleCreatures(EnumCreatureType type, BlockPos pos);
    BlockPos findStructure(World world, String name, BlockPos pos);
    int getLoadedChunkCount();
    void recreateStructures(Chunk chunk, int x, int z);
}
