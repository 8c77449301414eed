// Stand-in for the game engine's player inventory, written from how this mod calls it.
package unnamed;

public class PlayerInventory {
    /** Slots 0..8 are the hotbar. */
    public ItemStack[] mainInventory = new ItemStack[36];
    /** The selected hotbar slot. */
    public int currentItem;

    public ItemStack getCurrentItem() {
        return currentItem >= 0 && currentItem < 9 ? mainInventory[currentItem] : null;
    }
}
