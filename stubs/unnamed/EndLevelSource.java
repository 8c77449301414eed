// Stand-in for the game engine's end generator, written from how this mod calls it.
package unnamed;

import java.util.Random;

public class EndLevelSource extends PlainLevelSource {
    public EndLevelSource(World world, long seed) { super(world, seed); }

    /** Stone from y 40 up to a seeded height of 45 to 49, nothing below. */
    @Override
    void fillColumn(ChunkPrimer primer, int x, int z, Random random) {
        fill(primer, x, z, 40, 45 + random.nextInt(5), Blocks.STONE);
    }
}
