// Stand-in for the game engine's item stack, written from how this mod calls it.
package unnamed;

import java.util.Objects;

public class ItemStack {
    private final Item item;
    public int count;
    private int damage;
    /** Extra data attached to the stack (null when none). */
    public String tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public static boolean areTagsEqual(ItemStack a, ItemStack b) {
        if (a == null || b == null)
            return a == b;
        return Objects.equals(a.tag, b.tag);
    }

    public Item getItem() {
        return item;
    }

    /** Whether the held item may break this block where editing is restricted. */
    public boolean canDestroy(Biome block) {
        return item.canHarvest(block);
    }

    public void onBlockDestroyed(World world, Biome block, BlockPos pos, Player player) {
        item.onBlockDestroyed(this, world, block, pos, player);
    }

    public boolean isDamageable() {
        return item.getMaxDamage() > 0;
    }

    public int getMetadata() {
        return damage;
    }

    public void setItemDamage(int damage) {
        this.damage = damage;
    }

    public boolean onItemUse(Player player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        return item.onItemUse(this, player, world, pos, side, hitX, hitY, hitZ);
    }

    public ItemStack useItemRightClick(World world, Player player) {
        return item.useItemRightClick(this, world, player);
    }

    /** Wears the item; on reaching its maximum damage one item of the stack is used up. Creative players cause no wear. */
    public void damageItem(int amount, LivingEntity entity) {
        if (!isDamageable() || (entity instanceof Player && ((Player) entity).capabilities.isCreativeMode))
            return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            count--;
            damage = 0;
        }
    }
}
