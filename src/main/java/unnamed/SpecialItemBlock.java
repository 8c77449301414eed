/*
 * Tool item that stacks to 1 and has 238 durability. It mines webs and leaves at speed 15 and wool
 * at 5, and loses 1 durability when breaking certain soft blocks. Other blocks fall back to the
 * base Item behaviour.
 */
package unnamed;

public class SpecialItemBlock extends Item {

    public SpecialItemBlock() {
        setMaxStackSize(1);
        setMaxDamage(238);
        setCreativeTab(CreativeTabs.tools);
    }

    @Override
    public boolean onBlockDestroyed(ItemStack stack, World world, Biome block, BlockPos pos, LivingEntity entity) {
        // Leaves, web, tall grass, vine, tripwire and wool each cost 1 durability and count as
        // handled; other blocks go to the base handling.
        if (block.getMaterial() == Material.leaves || block == Blocks.web || block == Blocks.tallgrass || block == Blocks.vine || block == Blocks.tripwire || block == Blocks.wool) {
            stack.damageItem(1, entity);
            return true;
        }
        return super.onBlockDestroyed(stack, world, block, pos, entity);
    }

    @Override
    public boolean canHarvest(Biome block) {
        // Only web, redstone wire and tripwire count as harvestable.
        return block == Blocks.web || block == Blocks.redstoneWire || block == Blocks.tripwire;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, Biome block) {
        if (block == Blocks.web || block.getMaterial() == Material.leaves)
            return 15F;
        return block == Blocks.wool ? 5F : super.getDestroySpeed(stack, block);
    }
}
