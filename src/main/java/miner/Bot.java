package miner;

import java.util.ArrayList;

import app.client.LauncherManager;
import app.client.PathFinder;
import app.model.BlockPos;
import app.model.PackedBlockPos;
import app.model.Vec3;
import unnamed.Direction;
import unnamed.ItemStack;
import unnamed.KeyBinding;
import unnamed.LocalPlayer;
import unnamed.Material;
import unnamed.Minecraft;

/**
 * A bot acts in the game as the player would: through the game's player controller, key bindings
 * and game loop. Every action waits for the game's ticks, so a bot runs on its own thread.
 */
public abstract class Bot implements Runnable {

    public static Vec3 getPlayerPos() {
        return LauncherManager.getInstance().getLocalStore().getPosition();
    }

    public Vec3 getPosition() {
        return getPlayerPos();
    }

    /** Turns the player to face the centre of the block at target; with pitch false only the yaw changes. */
    public static void lookAt(Vec3 target, boolean pitch) {
        LocalPlayer player = Minecraft.player;
        double dx = target.x + 0.5 - player.posX;
        double dy = target.y + 0.5 - (player.posY + 1.62);
        double dz = target.z + 0.5 - player.posZ;
        player.rotationYaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        if (pitch) {
            player.rotationPitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        }
    }

    /** Digs the block with the game's player controller, one hit a tick, until it is gone. */
    public static void mineBlock(PackedBlockPos pos) {
        unnamed.BlockPos target = new unnamed.BlockPos(pos.x(), pos.y(), pos.z());
        Minecraft.getMinecraft().playerController.onPlayerDamageBlock(target, Direction.UP);
        while (Minecraft.world.getBlockState(target).getBlock().getMaterial() != Material.AIR && !Thread.currentThread().isInterrupted()) {
            Minecraft.getMinecraft().playerController.continueDestroyBlock(target, Direction.UP);
            tick();
        }
    }

    public void mineBlock(BlockPos pos) {
        mineBlock(new PackedBlockPos(pos.x(), pos.y(), pos.z()));
    }

    /** Selects a hotbar slot holding the first of these names, in the order given, that the hotbar holds; false when none. */
    public static boolean equip(String... names) {
        ItemStack[] slots = Minecraft.player.inventory.mainInventory;
        for (String name : names) {
            for (int slot = 0; slot < 9; slot++) {
                if (slots[slot] != null && slots[slot].count > 0 && name.equals(slots[slot].getItem().getName())) {
                    Minecraft.player.inventory.currentItem = slot;
                    Minecraft.getMinecraft().playerController.syncCurrentPlayItem();
                    return true;
                }
            }
        }
        return false;
    }

    /** Uses the held item on the top face of the block beneath pos, so that what it makes lands at pos. */
    public static void interact(PackedBlockPos pos) {
        unnamed.BlockPos below = new unnamed.BlockPos(pos.x(), pos.y() - 1, pos.z());
        unnamed.Vec3 hit = new unnamed.Vec3(below.getX() + 0.5, below.getY() + 1.0, below.getZ() + 0.5);
        Minecraft.getMinecraft().playerController.activateBlockOrUseItem(Minecraft.player, (unnamed.ClientWorld) Minecraft.world,
                Minecraft.player.inventory.getCurrentItem(), below, Direction.UP, hit);
    }

    public void placeBlock(BlockPos pos) {
        interact(new PackedBlockPos(pos.x(), pos.y(), pos.z()));
    }

    /** Walks to the target, or as near to it as the path finder gets. */
    public static void moveTo(Vec3 target) {
        moveTo(target, true);
    }

    /** Walks the path the PathFinder finds, one block a tick; returnClosest goes to the closest reachable point. */
    public static void moveTo(Vec3 target, boolean returnClosest) {
        PathFinder finder = new PathFinder(getPlayerPos(), target);
        finder.setReturnClosest(returnClosest);
        finder.findPath();
        for (Object step : finder.getPath()) {
            Vec3 node = (Vec3) step;
            Minecraft.player.setPosition(node.x + 0.5, node.y, node.z + 0.5);
            tick();
        }
    }

    /** Holds the game's key bindings of these names down for one tick. */
    public void pressKey(String... names) {
        setPressed(names, true);
        tick();
        setPressed(names, false);
    }

    private static void setPressed(String[] names, boolean pressed) {
        for (KeyBinding binding : Minecraft.getMinecraft().keyBindings) {
            for (String name : names) {
                if (name.equals(binding.getName())) {
                    binding.pressed = pressed;
                }
            }
        }
    }

    /** Jumps: one block up onto what is below the new feet. */
    public void jump() {
        LocalPlayer player = Minecraft.player;
        player.setPosition(player.posX, Math.floor(player.posY) + 1, player.posZ);
        tick();
    }

    /** Waits for the game's next tick. */
    public static void tick() {
        try {
            Minecraft.getMinecraft().awaitTick();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public ArrayList<BlockPos> getNearbyBlocks(int radius) {
        return getNearbyBlocks(getPosition(), radius);
    }

    /** Every block position within radius of the centre's block. */
    public ArrayList<BlockPos> getNearbyBlocks(Vec3 centre, int radius) {
        Vec3 origin = centre.floor();
        ArrayList<BlockPos> blocks = new ArrayList<>();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x * x + y * y + z * z <= radius * radius) {
                        blocks.add(new BlockPos(origin.x + x, origin.y + y, origin.z + z));
                    }
                }
            }
        }
        return blocks;
    }
}
