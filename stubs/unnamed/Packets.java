// Stand-in for the game engine's client-to-server packets, written from how this mod calls them.
package unnamed;

enum ResourcePackAction {
    SUCCESSFULLY_LOADED, DECLINED, FAILED_DOWNLOAD, ACCEPTED
}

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

    @Override
    public String toString() {
        return "ResourcePackStatus " + action + " " + url;
    }
}

class DiggingPacket implements Packet {
    final DiggingAction action;
    final BlockPos pos;
    final Direction facing;

    DiggingPacket(DiggingAction action, BlockPos pos, Direction facing) {
        this.action = action;
        this.pos = pos;
        this.facing = facing;
    }

    @Override
    public String toString() {
        return "Digging " + action + " " + pos + " " + facing;
    }
}

class HeldItemChangePacket implements Packet {
    final int slot;

    HeldItemChangePacket(int slot) {
        this.slot = slot;
    }

    @Override
    public String toString() {
        return "HeldItemChange " + slot;
    }
}

class BlockPlacementPacket implements Packet {
    final BlockPos pos;
    /** Face index, or 255 for a use of the held item without a block. */
    final int direction;
    final ItemStack stack;
    final float hitX;
    final float hitY;
    final float hitZ;

    BlockPlacementPacket(BlockPos pos, int direction, ItemStack stack, float hitX, float hitY, float hitZ) {
        this.pos = pos;
        this.direction = direction;
        this.stack = stack;
        this.hitX = hitX;
        this.hitY = hitY;
        this.hitZ = hitZ;
    }

    BlockPlacementPacket(ItemStack stack) {
        this(new BlockPos(-1, -1, -1), 255, stack, 0F, 0F, 0F);
    }

    @Override
    public String toString() {
        return "BlockPlacement " + pos + " " + direction + " " + stack;
    }
}

class UseEntityPacket implements Packet {
    final int entityId;
    final UseEntityAction action;
    final Vec3 hitVec;

    UseEntityPacket(Entity entity, UseEntityAction action) {
        this.entityId = entity.getEntityId();
        this.action = action;
        this.hitVec = null;
    }

    UseEntityPacket(Entity entity, Vec3 hitVec) {
        this.entityId = entity.getEntityId();
        this.action = UseEntityAction.INTERACT_AT;
        this.hitVec = hitVec;
    }

    @Override
    public String toString() {
        return "UseEntity " + action + " " + entityId;
    }
}

class ClickWindowPacket implements Packet {
    final int windowId;
    final int slotId;
    final int button;
    final int mode;
    final ItemStack clicked;
    final short transactionId;

    ClickWindowPacket(int windowId, int slotId, int button, int mode, ItemStack clicked, short transactionId) {
        this.windowId = windowId;
        this.slotId = slotId;
        this.button = button;
        this.mode = mode;
        this.clicked = clicked;
        this.transactionId = transactionId;
    }
}

class EnchantItemPacket implements Packet {
    final int windowId;
    final int button;

    EnchantItemPacket(int windowId, int button) {
        this.windowId = windowId;
        this.button = button;
    }
}

class CreativeInventoryActionPacket implements Packet {
    final int slotId;
    final ItemStack stack;

    CreativeInventoryActionPacket(int slotId, ItemStack stack) {
        this.slotId = slotId;
        this.stack = stack;
    }

    @Override
    public String toString() {
        return "CreativeInventoryAction " + slotId + " " + stack;
    }
}
