// Stand-in for the game engine's overworld generator, written from how this mod calls it.
package unnamed;

import java.util.Random;

public class OverworldLevelSource extends PlainLevelSource {
    public OverworldLevelSource(World world, long seed, boolean structures, String settings) {
        super(world, seed);
    }

    /** Bedrock at y 0, stone up to a seeded height of 60 to 63, dirt on top. */
    @Override
    void fillColumn(ChunkPrimer primer, int x, int z, Random random) {
        int top = 60 + random.nextInt(4);
        fill(primer, x, z, 0, 1, Blocks.bedrock);
        fill(primer, x, z, 1, top, Blocks.STONE);
        fill(primer, x, z, top, top + 1, Blocks.DIRT);
    }
}
