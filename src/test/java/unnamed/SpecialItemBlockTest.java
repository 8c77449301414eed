/*
 * Tests an item called shears: its stack size and durability, the wear it takes from breaking
 * blocks, which blocks it can harvest, and its dig speeds. It then runs the player interaction
 * manager from PlayerInteractionManagerTest. That part counts how many dig calls breaking web
 * takes with the item and with an empty hand, and checks that the last point of durability takes
 * the item out of the hand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpecialItemBlockTest {
    private final SpecialItemBlock shears = new SpecialItemBlock();
    /**
     * Built here rather than taken from Blocks, so the leaf cases below can't match it by identity
     * with a shared Blocks constant; it carries only the name "leaves" and Material.LEAVES.
     */
    private final Biome leaves = new Biome("leaves", Material.LEAVES);

    /** Wear, harvest and speed rules. */
    @Test
    public void wearHarvestAndSpeed() {
        assertEquals(1, shears.getMaxStackSize());
        assertEquals(238, shears.getMaxDamage());
        ItemStack stack = new ItemStack(shears, 1);
        BlockPos pos = new BlockPos(0, 64, 0);
        for (Biome b : new Biome[] {leaves, Blocks.web, Blocks.tallgrass, Blocks.vine, Blocks.tripwire, Blocks.wool})
            assertTrue(b.getName(), shears.onBlockDestroyed(stack, null, b, pos, null));
        // Each of the six breaks above added one point of damage, 0 to 6. The stone break that
        // follows returns false and leaves the damage at 6.
        assertEquals(6, stack.getMetadata());
        assertFalse(shears.onBlockDestroyed(stack, null, Blocks.STONE, pos, null));
        assertEquals(6, stack.getMetadata());

        // Harvesting and fast cutting are separate rules. Wool and leaves are cut fast below but
        // are not harvestable.
        assertTrue(shears.canHarvest(Blocks.web) && shears.canHarvest(Blocks.redstoneWire) && shears.canHarvest(Blocks.tripwire));
        assertFalse(shears.canHarvest(Blocks.wool) || shears.canHarvest(leaves) || shears.canHarvest(Blocks.STONE));

        // The multiplier is 15 for web and leaves and 5 for wool. Any other block gets 1, which
        // means no bonus.
        assertEquals(15F, shears.getDestroySpeed(stack, Blocks.web), 0F);
        assertEquals(15F, shears.getDestroySpeed(stack, leaves), 0F);
        assertEquals(5F, shears.getDestroySpeed(stack, Blocks.wool), 0F);
        assertEquals(1F, shears.getDestroySpeed(stack, Blocks.STONE), 0F);
    }

    /** Calls of the player controller that dig web in survival with this in hand. */
    private static int callsToDigWeb(ItemStack held) {
        // A fresh fixture for each call, so the two measurements don't share world or player
        // state.
        PlayerInteractionManagerTest game = new PlayerInteractionManagerTest();
        game.setUp();
        game.player.inventory.mainInventory[0] = held;
        game.world.setBlockState(game.pos, Blocks.web.getDefaultState());
        game.pim.onPlayerDamageBlock(game.pos, Direction.UP);
        int calls = 0;
        // The limit of 100 ends the loop if the block never breaks, so a regression fails the test
        // instead of hanging it.
        while (game.world.getBlockState(game.pos).getBlock() != Blocks.AIR && calls < 100) {
            game.pim.continueDestroyBlock(game.pos, Direction.UP);
            calls++;
        }
        return calls;
    }

    @Test
    public void shearsDigWebFifteenTimesFasterThanTheHand() {
        // The item takes 2 calls and the bare hand about 30, give or take 1, which fits the 15
        // times speed asserted above.
        assertEquals(2, callsToDigWeb(new ItemStack(shears, 1)));
        assertEquals(30, callsToDigWeb(null), 1);
    }

    /** Breaking web by hand in survival wears the held shears; the 238th use takes them from the hand. */
    @Test
    public void lastUseThroughPlayerDiggingRemovesTheShears() {
        PlayerInteractionManagerTest game = new PlayerInteractionManagerTest();
        game.setUp();
        ItemStack stack = new ItemStack(shears, 1);
        // Two points short of the maximum damage of 238. The first break leaves 237 with the same
        // stack still in hand, and the second empties the slot.
        stack.setItemDamage(236);
        game.player.inventory.mainInventory[0] = stack;
        BlockPos a = new BlockPos(1, 64, 1);
        BlockPos b = new BlockPos(2, 64, 1);
        game.world.setBlockState(a, Blocks.web.getDefaultState());
        game.world.setBlockState(b, Blocks.web.getDefaultState());

        assertTrue(game.pim.removeBlock(a, Direction.UP));
        assertSame(stack, game.player.getHeldItem());
        assertEquals(237, stack.getMetadata());
        assertTrue(game.pim.removeBlock(b, Direction.UP));
        assertNull(game.player.getHeldItem());
        assertSame(Blocks.AIR, game.world.getBlockState(b).getBlock());
    }
}
