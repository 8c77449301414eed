// Stand-in for the game engine's open inventory window, written from how this mod calls it.
package unnamed;

public class Container {
    private final ItemStack[] slots;
    private short transactionId;
    /** The stack held on the mouse cursor. */
    public ItemStack carried;

    public Container(PlayerInventory inventory) {
        this.slots = inventory.mainInventory;
    }

    public short getNextTransactionId(PlayerInventory inventory) {
        return ++transactionId;
    }

    /** Swaps the clicked slot with the stack on the cursor; returns what the slot held before. */
    public ItemStack slotClick(int slotId, int button, int mode, Player player) {
        if (slotId < 0 || slotId >= slots.length)
            return null;
        ItemStack before = slots[slotId];
        slots[slotId] = carried;
        carried = before;
        return before;
    }
}
