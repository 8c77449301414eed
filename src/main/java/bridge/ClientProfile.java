package bridge;

import java.util.HashMap;
import java.util.Map;

import app.model.BlockPos;
import app.model.PackedBlockPos;
import unnamed.BlockState;
import unnamed.ItemStack;
import unnamed.Material;
import unnamed.Minecraft;
import unnamed.ResourceLocation;
import unnamed.World;

/**
 * The mod's view of the game: world queries read the game's current world, drawing goes to the
 * game's renderer. The two position classes answer different questions, each named by its caller.
 */
public class ClientProfile {
    /** The language flags texture: one 32 x 32 flag per language, side by side. */
    public static final ResourceLocation FLAGS = new ResourceLocation("app/textures/flags.png");

    private static BlockState state(int x, int y, int z) {
        World world = Minecraft.world;
        if (world == null) {
            throw new IllegalStateException("no world loaded");
        }
        return world.getBlockState(new unnamed.BlockPos(x, y, z));
    }

    private static BlockState state(PackedBlockPos p) {
        return state(p.x(), p.y(), p.z());
    }

    private static BlockState state(BlockPos p) {
        return state(p.x(), p.y(), p.z());
    }

    private static Material material(BlockState s) {
        return s.getBlock().getMaterial();
    }

    /** The name of the block at the position ("air" for air). */
    public String getBlock(PackedBlockPos pos) {
        return state(pos).getBlock().getName();
    }

    /** The name of the block at the position ("air" for air). */
    public String getBlockName(BlockPos pos) {
        return state(pos).getBlock().getName();
    }

    /** No liquid there: an open cell or ground (whether it is ground, the path finder asks isBlocking). */
    public boolean isSolid(PackedBlockPos pos) {
        return !material(state(pos)).isLiquid();
    }

    /** True for an OPEN cell (nothing there blocks movement): the path finder's "free" is its negation. */
    public boolean isBlocking(PackedBlockPos pos) {
        return !material(state(pos)).blocksMovement();
    }

    /** Lava there: not a place to step on. */
    public boolean isHazardous(PackedBlockPos pos) {
        return material(state(pos)) == Material.LAVA;
    }

    /** True for an OPEN cell (air or passable, already mined): the shaft miner digs until this holds. */
    public boolean isSolid(BlockPos pos) {
        return !material(state(pos)).blocksMovement();
    }

    /** A liquid (lava or water) there. */
    public boolean isUnsafe(BlockPos pos) {
        return material(state(pos)).isLiquid();
    }

    /** The block state's properties at the position (never null). */
    public Map<String, String> getBlockProps(PackedBlockPos pos) {
        Map<String, String> props = state(pos).getProperties();
        return props == null ? new HashMap<>() : props;
    }

    /** The player's inventory holds an item with one of the names. */
    public boolean hasItem(String... names) {
        if (Minecraft.player == null) {
            return false;
        }
        for (ItemStack stack : Minecraft.player.inventory.mainInventory) {
            if (stack == null || stack.count <= 0 || stack.getItem() == null) {
                continue;
            }
            for (String name : names) {
                if (name.equals(stack.getItem().getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Closes the game's current screen, so keys and mouse buttons go to the game and the mod again. */
    public void closeScreen() {
        Minecraft.getMinecraft().displayGuiScreen(null);
    }

    public void drawBackground() {
        Minecraft.getMinecraft().renderer.drawDefaultBackground();
    }

    public void drawRect(int left, int top, int right, int bottom, int topColor, int bottomColor) {
        Minecraft.getMinecraft().renderer.drawGradientRect(left, top, right, bottom, topColor, bottomColor);
    }

    public void drawString(String text, int x, int y, int color) {
        Minecraft.getMinecraft().renderer.drawString(text, x, y, color);
    }

    public void drawTitle(String title) {
        Minecraft.getMinecraft().renderer.drawTitle(title);
    }

    /** Draws part of the flags texture, the only texture the mod's screens draw. */
    public void drawTexturedRect(int x, int y, int u, int v, int width, int height) {
        Minecraft.getMinecraft().renderer.drawTexturedRect(FLAGS, x, y, u, v, width, height);
    }
}
