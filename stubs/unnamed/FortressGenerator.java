// Stand-in for the game engine's fortress structure, written from how this mod calls it: a
// fortress stands in every chunk whose x and z are multiples of 8, as a nether-brick floor at y 64
// with open space at y 65 to 71.
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FortressGenerator {
    private final Set<Long> started = new HashSet<>();
    private final List<Object> spawnList = new ArrayList<>();

    private static boolean fortressChunk(int x, int z) { return Math.floorMod(x, 8) == 0 && Math.floorMod(z, 8) == 0; }

    /** Starts the fortress of a fortress chunk; with a primer it also lays out its blocks. */
    public void generate(LevelSource source, World world, int x, int z, ChunkPrimer primer) {
        if (!fortressChunk(x, z)) return;
        started.add(ChunkPos.asLong(x, z));
        if (primer == null) return;
        for (int i = 0; i < 16; i++)
            for (int k = 0; k < 16; k++) {
                primer.setBlockState(i, 64, k, Blocks.netherBrick.getDefaultState());
                for (int y = 65; y < 72; y++) primer.setBlockState(i, y, k, null);
            }
    }

    /** True when the chunk holds a started fortress (its blocks were laid when it was generated). */
    public boolean populate(World world, Random random, ChunkPos pos) { return started.contains(ChunkPos.asLong(pos.x, pos.z)); }

    /** Inside a started fortress: its chunk, y 64 to 71. */
    public boolean isPositionInFortress(BlockPos pos) {
        return started.contains(ChunkPos.asLong(pos.getX() >> 4, pos.getZ() >> 4)) && pos.getY() >= 64 && pos.getY() < 72;
    }

    /** In a fortress chunk, started or not. */
    public boolean isFortressAt(World world, BlockPos pos) { return fortressChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    public List<Object> getSpawnList() { return spawnList; }
}
