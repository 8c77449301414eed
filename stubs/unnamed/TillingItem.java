// Stand-in for the game engine's tilling tool, written from how this mod's bots use it: using it on a
// block turns that block into a given block.
package unnamed;

public class TillingItem extends Item {
    private final Biome result;

    public TillingItem(Biome result) {
        this.result = result;
    }

    @Override
    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        return world.setBlockState(pos, result.getDefaultState());
    }
}
