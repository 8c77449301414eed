// Stand-in for the game engine's blocks that carry a tile entity, written from how this mod calls it.
package unnamed;

public interface EntityBlock {
    TileEntity createNewTileEntity(World world, int meta);
}
