/*
 * Drives the local player's block breaking, block and item use, entity attacks and container
 * clicks. Each action is applied to the client world and the matching packet is sent through the
 * network handler. Digging works as a small state machine: onPlayerDamageBlock starts a dig,
 * repeated continueDestroyBlock calls add progress until the block breaks, and resetBlockRemoving
 * aborts it. Those methods and removeBlock share the dig fields. Most actions call syncHeldSlot
 * first, so a changed hotbar slot is sent before the packet that depends on it.
 */
package unnamed;

import app.client.LauncherManager;
import bridge.EntityInfoFactory;
import model.EntityInfo;

public class PlayerInteractionManager {

    private final Minecraft mc;
    private final ClientPlayHandler netHandler;
    /**
     * Block being dug. removeBlock sets its y to -1 after a break, so isDestroyingSameBlock stops
     * matching the block just removed.
     */
    private BlockPos currentBlockPos = new BlockPos(-1, -1, -1);
    /**
     * Held stack when the dig started; isDestroyingSameBlock compares against it so that switching
     * items restarts the dig.
     */
    private ItemStack currentBlockItem;
    /**
     * Break progress of the current dig, starting from 0; the block breaks once it reaches 1.
     */
    private float curBlockDamage;
    /**
     * Counts continueDestroyBlock calls within a dig; a dig sound plays whenever the count is a
     * multiple of 4.
     */
    private float blockHitDelay;
    /**
     * Number of calls to wait after a break or a creative hit. It is set to 5, and
     * continueDestroyBlock only counts it down while it is above 0.
     */
    private int destroyDelay;
    private boolean isHittingBlock;
    public GameType gameType = GameType.SURVIVAL;
    /**
     * Last hotbar slot sent to the server; it starts at 0.
     */
    private int currentHeldSlot;

    public PlayerInteractionManager(Minecraft mc, ClientPlayHandler netHandler) {
        this.mc = mc;
        this.netHandler = netHandler;
    }

    public static void tryHarvestBlock(Minecraft mc, PlayerInteractionManager manager, BlockPos pos, Direction facing) {
        // A fire at the target is put out first, and the block itself is removed only when
        // extinguishFire returns false. This reads the static Minecraft.world and
        // Minecraft.player, not the mc argument.
        if (!Minecraft.world.extinguishFire(Minecraft.player, pos, facing))
            manager.removeBlock(pos, facing);
    }

    public void setGameType(Player player) {
        // Applies the stored game type to the given player's capabilities without changing the
        // stored type.
        gameType.configureCapabilities(player.capabilities);
    }

    public void setGameTypeValue(GameType type) {
        gameType = type;
        gameType.configureCapabilities(mc.player.capabilities);
    }

    public boolean isSpectator() {
        return gameType == GameType.SPECTATOR;
    }

    public void resetPlayerYaw(Player player) {
        player.rotationYaw = -180.0F;
    }

    public boolean isCreative() {
        return gameType.isSurvivalOrAdventure();
    }

    /**
     * Breaks the block in the client world only; the callers send the digging packets. Returns
     * whether the block was set to air.
     */
    public boolean removeBlock(BlockPos pos, Direction facing) {
        // In adventure-type games, a block can be broken only if the player may edit or holds a
        // stack whose canDestroy accepts the block. An empty hand means no break.
        if (gameType.isAdventure()) {
            if (gameType == GameType.SPECTATOR)
                return false;

            if (!mc.player.isAllowEdit()) {
                Biome block = mc.world.getBlockState(pos).getBlock();
                ItemStack itemstack = mc.player.getCurrentEquippedItem();

                if (itemstack == null)
                    return false;

                if (!itemstack.canDestroy(block))
                    return false;
            }
        }

        // In creative, holding a sword prevents breaking.
        if (gameType.isCreative() && mc.player.getHeldItem() != null && mc.player.getHeldItem().getItem() instanceof SwordItem)
            return false;

        World world = mc.world;
        BlockState state = world.getBlockState(pos);
        Biome block = state.getBlock();

        if (block.getMaterial() == Material.air)
            return false;

        // The state is read before the block is cleared. That way event 2001 carries its state id
        // and onDestroyedByPlayer receives the old state.
        world.playEvent(2001, pos, Biome.getStateId(state));
        boolean removed = world.setBlockToAir(pos);

        if (removed)
            block.onDestroyedByPlayer(world, pos, state);

        currentBlockPos = new BlockPos(currentBlockPos.getX(), -1, currentBlockPos.getZ());

        // Outside creative, the held stack takes wear from the break and is removed from the hand
        // once its count reaches 0.
        if (!gameType.isCreative()) {
            ItemStack itemstack = mc.player.getCurrentEquippedItem();
            if (itemstack != null) {
                itemstack.onBlockDestroyed(world, block, pos, mc.player);
                if (itemstack.count == 0)
                    mc.player.destroyCurrentEquippedItem();
            }
        }
        return removed;
    }

    /**
     * Returns false only for permission failures and positions outside the world border. Every
     * other path returns true, including clicks on air or on the block already being dug.
     */
    public boolean onPlayerDamageBlock(BlockPos posBlock, Direction directionFacing) {
        if (gameType.isAdventure()) {
            if (gameType == GameType.SPECTATOR)
                return false;

            if (!mc.player.isAllowEdit()) {
                Biome block = mc.world.getBlockState(posBlock).getBlock();
                ItemStack itemstack = mc.player.getCurrentEquippedItem();

                if (itemstack == null)
                    return false;

                if (!itemstack.canDestroy(block))
                    return false;
            }
        }

        if (!mc.world.getWorldBorder().contains(posBlock))
            return false;
        else if (gameType.isCreative()) {
            netHandler.addToSendQueue(new DiggingPacket(DiggingAction.START_DESTROY_BLOCK, posBlock, directionFacing));
            tryHarvestBlock(mc, this, posBlock, directionFacing);
            destroyDelay = 5;
        } else if (!isHittingBlock || !isDestroyingSameBlock(posBlock)) {
            // The old dig is aborted at the server before the new one starts.
            if (isHittingBlock)
                netHandler.addToSendQueue(new DiggingPacket(DiggingAction.ABORT_DESTROY_BLOCK, currentBlockPos, directionFacing));

            netHandler.addToSendQueue(new DiggingPacket(DiggingAction.START_DESTROY_BLOCK, posBlock, directionFacing));
            Biome block = mc.world.getBlockState(posBlock).getBlock();
            boolean notAir = block.getMaterial() != Material.air;

            // onClicked runs only while curBlockDamage is 0.
            if (notAir && curBlockDamage == 0.0F)
                block.onClicked(mc.world, posBlock, mc.player);

            // A block whose progress for one hit is already 1 or more breaks now, without starting
            // a tracked dig.
            if (notAir && block.getBreakProgress(mc.player, mc.player.world, posBlock) >= 1.0F)
                removeBlock(posBlock, directionFacing);
            else {
                isHittingBlock = true;
                currentBlockPos = posBlock;
                currentBlockItem = mc.player.getHeldItem();
                curBlockDamage = 0.0F;
                blockHitDelay = 0.0F;
                // With damage 0 this sends stage (int)(0 * 10) - 1 = -1, the same value
                // resetBlockRemoving sends when clearing progress.
                mc.world.sendBlockBreakProgress(mc.player.getEntityId(), currentBlockPos, (int) (curBlockDamage * 10.0F) - 1);
            }
        }
        return true;
    }

    public void resetBlockRemoving() {
        if (isHittingBlock) {
            // The abort always carries Direction.DOWN as the face, whichever face the dig began
            // on.
            netHandler.addToSendQueue(new DiggingPacket(DiggingAction.ABORT_DESTROY_BLOCK, currentBlockPos, Direction.DOWN));
            isHittingBlock = false;
            curBlockDamage = 0.0F;
            mc.world.sendBlockBreakProgress(mc.player.getEntityId(), currentBlockPos, -1);
        }
    }

    /**
     * Called each time the player keeps digging. While destroyDelay is above 0 it only counts
     * down. Creative then breaks again at once. Otherwise it adds progress to the same dig, or it
     * starts a new dig through onPlayerDamageBlock.
     */
    public boolean continueDestroyBlock(BlockPos posBlock, Direction directionFacing) {
        syncHeldSlot();

        if (destroyDelay > 0) {
            --destroyDelay;
            return true;
        } else if (gameType.isCreative() && mc.world.getWorldBorder().contains(posBlock)) {
            destroyDelay = 5;
            netHandler.addToSendQueue(new DiggingPacket(DiggingAction.START_DESTROY_BLOCK, posBlock, directionFacing));
            tryHarvestBlock(mc, this, posBlock, directionFacing);
            return true;
        } else if (isDestroyingSameBlock(posBlock)) {
            Biome block = mc.world.getBlockState(posBlock).getBlock();

            // A block that has already turned to air ends the dig with no break packet, and the
            // method returns false.
            if (block.getMaterial() == Material.air) {
                isHittingBlock = false;
                return false;
            } else {
                // For example, 0.25 per call reaches 1.0 on the fourth call. blockHitDelay is 0,
                // 1, 2 and 3 on those calls, so only the first plays a sound.
                curBlockDamage += block.getBreakProgress(mc.player, mc.player.world, posBlock);

                // The step sound plays at (volume + 1) / 8 volume and half pitch, centred on the
                // block.
                if (blockHitDelay % 4F == 0.0F)
                    mc.getSoundHandler().playSound(new PositionedSound(new ResourceLocation(block.soundType.getStepSound()), (block.soundType.getVolume() + 1F) / 8F, block.soundType.getPitch() * 0.5F, posBlock.getX() + 0.5F, posBlock.getY() + 0.5F, posBlock.getZ() + 0.5F));

                blockHitDelay += 1F;

                // After a break the counters are cleared before the progress update below, so it
                // sends stage -1. Without a break, damage 0.35 sends stage 2.
                if (curBlockDamage >= 1F) {
                    isHittingBlock = false;
                    netHandler.addToSendQueue(new DiggingPacket(DiggingAction.STOP_DESTROY_BLOCK, posBlock, directionFacing));
                    removeBlock(posBlock, directionFacing);
                    curBlockDamage = 0F;
                    blockHitDelay = 0F;
                    destroyDelay = 5;
                }
                mc.world.sendBlockBreakProgress(mc.player.getEntityId(), currentBlockPos, (int) (curBlockDamage * 10F) - 1);
                return true;
            }
        } else
            return onPlayerDamageBlock(posBlock, directionFacing);
    }

    public float getBlockReachDistance() {
        // Creative reach is 5 blocks; every other game type gets 4.5.
        return gameType.isCreative() ? 5F : 4.5F;
    }

    /**
     * Besides the slot sync, this pumps the network manager. Received packets are processed while
     * the channel is open; otherwise a disconnect check runs.
     */
    public void syncCurrentPlayItem() {
        syncHeldSlot();
        if (netHandler.getNetworkManager().isChannelOpen())
            netHandler.getNetworkManager().processReceivedPackets();
        else
            netHandler.getNetworkManager().checkDisconnected();
    }

    /**
     * A dig continues only at the same position with an equivalent held stack. That means both
     * hands are empty, or the item is the same with equal tags and, for non-damageable stacks,
     * equal metadata. Damageable stacks skip the metadata comparison.
     */
    private boolean isDestroyingSameBlock(BlockPos pos) {
        ItemStack itemstack = mc.player.getHeldItem();
        boolean sameItem = currentBlockItem == null && itemstack == null;

        if (currentBlockItem != null && itemstack != null)
            sameItem = itemstack.getItem() == currentBlockItem.getItem() && ItemStack.areTagsEqual(itemstack, currentBlockItem) && (itemstack.isDamageable() || itemstack.getMetadata() == currentBlockItem.getMetadata());

        return pos.equals(currentBlockPos) && sameItem;
    }

    /**
     * Sends a slot-change packet only when the hotbar slot differs from the last one sent.
     */
    private void syncHeldSlot() {
        int slot = mc.player.inventory.currentItem;
        if (slot != currentHeldSlot) {
            currentHeldSlot = slot;
            netHandler.addToSendQueue(new HeldItemChangePacket(currentHeldSlot));
        }
    }

    /**
     * Returns whether the click did something. The placement packet goes out if the position is
     * inside the border, unless, outside spectator, a held block item refuses placement on that
     * side.
     */
    public boolean activateBlockOrUseItem(LocalPlayer player, ClientWorld world, ItemStack stack, BlockPos pos, Direction side, Vec3 hitVec) {
        syncHeldSlot();
        // Hit coordinates are relative to the block's corner; for example, hit x 10.25 on block x
        // 10 gives 0.25.
        float hitX = (float) (hitVec.x - pos.getX());
        float hitY = (float) (hitVec.y - pos.getY());
        float hitZ = (float) (hitVec.z - pos.getZ());
        boolean activated = false;

        if (!mc.world.getWorldBorder().contains(pos))
            return false;

        if (gameType != GameType.SPECTATOR) {
            BlockState state = world.getBlockState(pos);

            // Activation of the clicked block is skipped while sneaking with an item in hand, so
            // the held item is used instead.
            if ((!player.isSneaking() || player.getHeldItem() == null) && state.getBlock().onActivated(world, pos, state, player, side, hitX, hitY, hitZ))
                activated = true;

            if (!activated && stack != null && stack.getItem() instanceof BlockItem) {
                if (!((BlockItem) stack.getItem()).canPlaceOnSide(world, pos, side, player, stack))
                    return false;
            }
        }

        // The placement packet is bracketed by the local store's beginPlacement and endPlacement
        // calls.
        LauncherManager.getInstance().getLocalStore().beginPlacement();
        netHandler.addToSendQueue(new BlockPlacementPacket(pos, side.getIndex(), player.inventory.getCurrentItem(), hitX, hitY, hitZ));
        LauncherManager.getInstance().getLocalStore().endPlacement();

        if (activated || gameType == GameType.SPECTATOR)
            return true;
        else if (stack == null)
            return false;
        else if (gameType.isCreative()) {
            // creative use must not change the held stack's damage or size
            int metadata = stack.getMetadata();
            int count = stack.count;
            boolean used = stack.onItemUse(player, world, pos, side, hitX, hitY, hitZ);
            stack.setItemDamage(metadata);
            stack.count = count;
            return used;
        } else
            return stack.onItemUse(player, world, pos, side, hitX, hitY, hitZ);
    }

    /**
     * Outside spectator, the use packet is sent before the stack is used. If use returns a
     * different stack or changes the count, the result replaces the current hotbar slot, and a
     * result with count 0 empties it.
     */
    public boolean interactWithItem(Player player, World world, ItemStack stack) {
        if (gameType == GameType.SPECTATOR)
            return false;
        syncHeldSlot();
        netHandler.addToSendQueue(new BlockPlacementPacket(player.inventory.getCurrentItem()));
        int count = stack.count;
        ItemStack result = stack.useItemRightClick(world, player);
        if (result != stack || result != null && result.count != count) {
            player.inventory.mainInventory[player.inventory.currentItem] = result;
            if (result.count == 0)
                player.inventory.mainInventory[player.inventory.currentItem] = null;
            return true;
        }
        return false;
    }

    public LocalPlayer createContext(World world, StatsFile statsFile) {
        return new LocalPlayer(mc, world, netHandler, statsFile);
    }

    public void attackEntity(Player player, Entity entity) {
        // Whether the local store already handles this attack is read before the packet and the
        // hit. afterAttack runs only for unhandled attacks, and finishAttack is always called at
        // the end.
        EntityInfo entityInfo = EntityInfoFactory.toEntityInfo(entity);
        boolean attackHandled = LauncherManager.getInstance().getLocalStore().isAttackHandled(entityInfo);
        syncHeldSlot();
        // The attack packet is sent even in spectator, where no local hit follows.
        netHandler.addToSendQueue(new UseEntityPacket(entity, UseEntityAction.ATTACK));

        if (gameType != GameType.SPECTATOR)
            player.attackWithCurrentItem(entity);
        if (!attackHandled) {
            mc.player.afterAttack();
        }
        LauncherManager.getInstance().getLocalStore().finishAttack(entityInfo);
    }

    public boolean interactWithEntity(Player player, Entity entity) {
        syncHeldSlot();
        netHandler.addToSendQueue(new UseEntityPacket(entity, UseEntityAction.INTERACT));
        return gameType != GameType.SPECTATOR && player.interactWith(entity);
    }

    public boolean interactAtEntity(Player player, Entity entity, HitResult ray) {
        syncHeldSlot();
        // The hit point is sent relative to the entity; for example, a hit at x 5.5 on an entity
        // at x 5 gives 0.5.
        Vec3 relativeHit = new Vec3(ray.hitVec.x - entity.posX, ray.hitVec.y - entity.posY, ray.hitVec.z - entity.posZ);
        netHandler.addToSendQueue(new UseEntityPacket(entity, relativeHit));
        return gameType != GameType.SPECTATOR && entity.interactAt(player, relativeHit);
    }

    /**
     * Performs a container slot click. The transaction id is taken before slotClick, and the
     * packet carries the stack that slotClick returned.
     */
    public ItemStack placeBlock(int windowSlotIndex, int targetSlotIndex, int inventorySlotIndex, int slotNumber, Player player) {
        short transactionId = player.openContainer.getNextTransactionId(player.inventory);
        ItemStack itemstack = player.openContainer.slotClick(targetSlotIndex, inventorySlotIndex, slotNumber, player);
        netHandler.addToSendQueue(new ClickWindowPacket(windowSlotIndex, targetSlotIndex, inventorySlotIndex, slotNumber, itemstack, transactionId));
        return itemstack;
    }

    public void sendEnchantPacket(int windowID, int button) {
        netHandler.addToSendQueue(new EnchantItemPacket(windowID, button));
    }

    public void sendSlotUpdate(ItemStack item, int index) {
        // Slot updates are sent only in creative.
        if (gameType.isCreative())
            netHandler.addToSendQueue(new CreativeInventoryActionPacket(index, item));
    }

    public void sendItemUsePacket(ItemStack item) {
        // This creative action uses slot -1. Nothing is sent for a null item or outside creative.
        if (gameType.isCreative() && item != null)
            netHandler.addToSendQueue(new CreativeInventoryActionPacket(-1, item));
    }

    public void releaseUseItem(Player player) {
        syncHeldSlot();
        // The release packet always carries BlockPos.ORIGIN and Direction.DOWN as its position and
        // face.
        netHandler.addToSendQueue(new DiggingPacket(DiggingAction.RELEASE_USE_ITEM, BlockPos.ORIGIN, Direction.DOWN));
        player.stopUsingItem();
    }

    public boolean isInCreativeMode() {
        return gameType.isSurvivalOrAdventure();
    }

    public boolean isSurvival() {
        return !gameType.isCreative();
    }

    public boolean isCreativeMode() {
        return gameType.isCreative();
    }

    public boolean isCreativeOrAdventure() {
        return gameType.isCreative();
    }

    public boolean isRidingHorse() {
        return mc.player.isRiding() && (mc.player.ridingEntity instanceof Horse);
    }

    public boolean isSpectatorMode() {
        return gameType == GameType.SPECTATOR;
    }

    public GameType getGameType() {
        return gameType;
    }

    public boolean isHittingBlockNow() {
        return isHittingBlock;
    }

}
