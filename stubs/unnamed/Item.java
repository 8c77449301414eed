// Stand-in for the game engine's item, written from how this mod calls it.
package unnamed;

public class Item {
    private String name = "";
    private int maxStackSize = 64;
    private int maxDamage;

    public Item setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public Item setMaxStackSize(int size) {
        maxStackSize = size;
        return this;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public Item setMaxDamage(int damage) {
        maxDamage = damage;
        return this;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public Item setCreativeTab(CreativeTabs tab) {
        return this;
    }

    /** Called after the holder broke a block; true when the item reacted. */
    public boolean onBlockDestroyed(ItemStack stack, World world, Biome block, BlockPos pos, LivingEntity entity) {
        return false;
    }

    /** Whether this item collects the block's drop. */
    public boolean canHarvest(Biome block) {
        return false;
    }

    public float getDestroySpeed(ItemStack stack, Biome block) {
        return 1.0F;
    }

    public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public ItemStack useItemRightClick(ItemStack stack, World world, Player player) {
        return stack;
    }
}
