// Stand-in for the game engine's tile entity, written from how this mod calls it.
package unnamed;

public class TileEntity {
    BlockPos pos;
    private boolean invalid;

    /** The stand-in caches nothing about its block, so there is nothing to refresh. */
    public void updateContainingBlockInfo() {}

    public boolean isInvalid() { return invalid; }
    public void invalidate() { invalid = true; }
    public void validate() { invalid = false; }
    public BlockPos getPos() { return pos; }
    public void setPos(BlockPos pos) { this.pos = pos; }
    public void setWorld(World world) {}
}
