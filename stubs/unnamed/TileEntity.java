// Stand-in for the game engine's tile entity, written from how this mod calls it.
package unnamed;

public class TileEntity {
    World world;
    BlockPos pos;
    Biome blockType;
    private boolean invalid;

    /** Forgets the cached block, so it is read again from the world when needed. */
    public void updateContainingBlockInfo() { blockType = null; }

    public boolean isInvalid() { return invalid; }
    public void invalidate() { invalid = true; }
    public void validate() { invalid = false; }
    public BlockPos getPos() { return pos; }
    public void setPos(BlockPos pos) { this.pos = pos; }
    public void setWorld(World world) { this.world = world; }
}
