// Stand-in for the game engine's client-to-server packets, written from how this mod calls them.
// Packets keep only the values the tests read back.
package unnamed;

enum ResourcePackAction {
    SUCCESSFULLY_LOADED, DECLINED, FAILED_DOWNLOAD, ACCEPTED
}

/**
 * The game's digging actions also include the item-dropping ones, which this enum lacks.
 */
enum DiggingAction {
    START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK, RELEASE_USE_ITEM
}

enum UseEntityAction {
    INTERACT, ATTACK, INTERACT_AT
}

class ResourcePackStatusPacket implements Packet {
    final String url;
    final ResourcePackAction action;

    ResourcePackStatusPacket(String url, ResourcePackAction action) {
        this.url = url;
        this.action = action;
    }
}

/**
 * Position and facing are dropped here, whereas the game's digging packet carries them to the
 * server.
 */
class DiggingPacket implements Packet {
    final DiggingAction action;

    DiggingPacket(DiggingAction action, BlockPos pos, Direction facing) {
        this.action = action;
    }
}

class HeldItemChangePacket implements Packet {
    final int slot;

    HeldItemChangePacket(int slot) {
        this.slot = slot;
    }
}

class BlockPlacementPacket implements Packet {
    BlockPlacementPacket(BlockPos pos, int direction, ItemStack stack, float hitX, float hitY, float hitZ) {}

    BlockPlacementPacket(ItemStack stack) {}
}

class UseEntityPacket implements Packet {
    final UseEntityAction action;

    UseEntityPacket(Entity entity, UseEntityAction action) {
        this.action = action;
    }

    UseEntityPacket(Entity entity, Vec3 hitVec) {
        this.action = UseEntityAction.INTERACT_AT;
    }
}

class ClickWindowPacket implements Packet {
    ClickWindowPacket(int windowId, int slotId, int button, int mode, ItemStack clicked, short transactionId) {}
}

class EnchantItemPacket implements Packet {
    EnchantItemPacket(int windowId, int button) {}
}

class CreativeInventoryActionPacket implements Packet {
    final int slotId;

    CreativeInventoryActionPacket(int slotId, ItemStack stack) {
        this.slotId = slotId;
    }
}
