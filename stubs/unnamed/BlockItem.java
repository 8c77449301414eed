// Stand-in for the game engine's item that places a block, written from how this mod calls it.
package unnamed;

public class BlockItem extends Item {
    private final Biome block;

    public BlockItem(Biome block) {
        this.block = block;
        setName(block.getName());
    }

    /** The block goes into the cell beside the clicked face, which must be empty. */
    public boolean canPlaceOnSide(World world, BlockPos pos, Direction side, Player player, ItemStack stack) {
        return world.getBlockState(pos.offset(side)).getBlock().getMaterial() == Material.AIR;
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        if (stack.count <= 0 || !canPlaceOnSide(world, pos, side, player, stack))
            return false;
        world.setBlockState(pos.offset(side), block.getDefaultState());
        stack.count--;
        return true;
    }
}
