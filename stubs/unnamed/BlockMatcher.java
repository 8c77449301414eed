// Stand-in for the game engine's block predicate, written from how this mod calls it.
package unnamed;

public class BlockMatcher {
    private final Biome block;

    private BlockMatcher(Biome block) { this.block = block; }

    public static BlockMatcher forBlock(Biome block) { return new BlockMatcher(block); }

    public boolean test(BlockState state) { return state != null && state.getBlock() == block; }
}
