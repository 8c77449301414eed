// Stand-in for the game engine's block base type, written from how this mod calls it (the blocks themselves are Biome).
package unnamed;

public abstract class Block {
    /** True when the block stops movement. */
    public abstract boolean isSolid();
}
