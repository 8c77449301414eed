// Stand-in for the game engine's flat generator, written from how this mod calls it.
package unnamed;

import java.util.Random;

public class FlatLevelSource extends PlainLevelSource {
    public FlatLevelSource(World world, long seed, boolean structures, String settings) {
        super(world, seed);
    }

    /** Bedrock at y 0, dirt at y 1 to 3. */
    @Override
    void fillColumn(ChunkPrimer primer, int x, int z, Random random) {
        fill(primer, x, z, 0, 1, Blocks.bedrock);
        fill(primer, x, z, 1, 4, Blocks.DIRT);
    }
}
