/*
 * Tests PlayerInteractionManager on a flat ClientWorld through a ClientPlayHandler subclass. For
 * each outgoing packet, the subclass records whether LauncherManager's local store was in the
 * middle of a placement. setUp builds a new world, manager and player and puts them in Minecraft's
 * static fields. sent() turns the packet list into digging actions and class names so expected
 * sequences are short. The store is shared across tests, so counts are compared against values
 * read before each action.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import app.client.LauncherManager;
import bridge.EntityInfoFactory;
import bridge.LocalStore;
import model.EntityInfo;

public class PlayerInteractionManagerTest {
    ClientWorld world;
    LocalPlayer player;
    PlayerInteractionManager pim;
    final LocalStore store = LauncherManager.getInstance().getLocalStore();
    /** Whether the local store was inside a placement when each packet went out. */
    final List<Boolean> placingAtSend = new ArrayList<>();
    final ClientPlayHandler net = new ClientPlayHandler(Minecraft.getMinecraft()) {
        @Override
        public void addToSendQueue(Packet packet) {
            // Recorded before the packet is passed to super, so the value reflects the store's
            // state when the packet is queued.
            placingAtSend.add(store.isPlacing());
            super.addToSendQueue(packet);
        }
    };
    final BlockPos pos = new BlockPos(2, 64, 3);

    @Before
    public void setUp() {
        world = new ClientWorld(new WorldInfo(1L, WorldType.FLAT, "flat", false), 0);
        Minecraft.world = world;
        pim = new PlayerInteractionManager(Minecraft.getMinecraft(), net);
        player = pim.createContext(world, new StatsFile());
        Minecraft.player = player;
    }

    /** Digging actions, and the class name of every other packet, in the order sent. */
    private List<Object> sent() {
        List<Object> out = new ArrayList<>();
        for (Packet p : net.sent)
            out.add(p instanceof DiggingPacket ? ((DiggingPacket) p).action : p.getClass().getSimpleName());
        return out;
    }

    private Biome blockAt(BlockPos p) {
        return world.getBlockState(p).getBlock();
    }

    /** Creative breaks at once, then 5 calls of cooldown before the next block breaks. */
    @Test
    public void creativeDiggingBreaksAtOnceThenWaits() {
        pim.setGameTypeValue(GameType.CREATIVE);
        world.setBlockState(pos, Blocks.STONE.getDefaultState());
        world.setBlockState(pos.up(), Blocks.STONE.getDefaultState());
        assertTrue(pim.onPlayerDamageBlock(pos, Direction.UP));
        assertSame(Blocks.AIR, blockAt(pos));
        for (int i = 0; i < 5; i++)
            assertTrue(pim.continueDestroyBlock(pos.up(), Direction.UP));
        assertSame(Blocks.STONE, blockAt(pos.up()));
        // The sixth call breaks the second block, which sends the second START_DESTROY_BLOCK.
        pim.continueDestroyBlock(pos.up(), Direction.UP);
        assertSame(Blocks.AIR, blockAt(pos.up()));
        assertEquals(asList(DiggingAction.START_DESTROY_BLOCK, DiggingAction.START_DESTROY_BLOCK), sent());
    }

    @Test
    public void survivalDiggingTakesSeveralCalls() {
        Biome soft = new Biome("soft", Material.GROUND).setHardness(0.125F); // 1/3.75 per call
        world.setBlockState(pos, soft.getDefaultState());
        List<PositionedSound> sounds = Minecraft.getMinecraft().getSoundHandler().played;
        int soundsBefore = sounds.size();
        assertTrue(pim.onPlayerDamageBlock(pos, Direction.NORTH));
        int calls = 0;
        // The loop stops at 10 calls, so a block that never breaks fails the count instead of
        // looping forever.
        while (blockAt(pos) != Blocks.AIR && calls < 10) {
            pim.continueDestroyBlock(pos, Direction.NORTH);
            calls++;
        }
        // At 1/3.75 per call, three calls reach 0.8 and the fourth reaches about 1.07, which
        // breaks the block.
        assertEquals(4, calls);
        // Survival sends START and then STOP once the damage completes, after which the manager no
        // longer reports that it is hitting a block.
        assertEquals(asList(DiggingAction.START_DESTROY_BLOCK, DiggingAction.STOP_DESTROY_BLOCK), sent());
        assertFalse(pim.isHittingBlockNow());
        assertEquals(soundsBefore + 1, sounds.size()); // a step sound on the 1st of every 4 calls
    }

    @Test
    public void nothingIsSentOutsideTheWorldBorder() {
        // A border of size 10 leaves x 100 outside it, so both digging and use are refused before
        // anything is sent or changed.
        world.getWorldBorder().setSize(10);
        BlockPos far = new BlockPos(100, 64, 0);
        world.setBlockState(far, Blocks.STONE.getDefaultState());
        pim.setGameTypeValue(GameType.CREATIVE);
        assertFalse(pim.onPlayerDamageBlock(far, Direction.UP));
        assertFalse(pim.activateBlockOrUseItem(player, world, null, far, Direction.UP, new Vec3(100.5, 65, 0.5)));
        assertSame(Blocks.STONE, blockAt(far));
        assertTrue(net.sent.isEmpty());
    }

    @Test
    public void placementPacketGoesOutBetweenTheStoreHooks() {
        ItemStack stones = new ItemStack(new BlockItem(Blocks.STONE), 4);
        player.inventory.mainInventory[0] = stones;
        world.setBlockState(pos, Blocks.DIRT.getDefaultState());
        int before = store.getPlacementCount();
        // A survival placement puts stone on top of the dirt and uses one item of the stack of 4.
        assertTrue(pim.activateBlockOrUseItem(player, world, stones, pos, Direction.UP, new Vec3(2.5, 65, 3.5)));
        assertSame(Blocks.STONE, blockAt(pos.up()));
        assertEquals(3, stones.count);
        assertEquals(asList("BlockPlacementPacket"), sent());
        // The single packet went out while isPlacing was true; afterwards placing is false again
        // and the count is one higher.
        assertEquals(asList(true), placingAtSend);
        assertFalse(store.isPlacing());
        assertEquals(before + 1, store.getPlacementCount());

        pim.setGameTypeValue(GameType.CREATIVE); // creative use leaves the stack as it was
        assertTrue(pim.activateBlockOrUseItem(player, world, stones, pos.up(), Direction.UP, new Vec3(2.5, 66, 3.5)));
        assertEquals(3, stones.count);
    }

    @Test
    public void attackSendsPacketAndSkipsAfterAttackWhenHandled() {
        LivingEntity target = new LivingEntity(world);
        // A nonzero value, so the reset to 0 shows that the after-attack step ran.
        player.ticksSinceLastAttack = 7;
        pim.attackEntity(player, target);
        assertEquals(asList("UseEntityPacket"), sent());
        assertSame(UseEntityAction.ATTACK, ((UseEntityPacket) net.sent.get(0)).action);
        assertSame(target, player.lastAttacked);
        assertEquals(0, player.ticksSinceLastAttack);

        EntityInfo info = EntityInfoFactory.toEntityInfo(target);
        assertFalse(store.isAttackHandled(info)); // the attack is in progress from here
        player.ticksSinceLastAttack = 7;
        pim.attackEntity(player, target);
        // The second attack still sends its packet, two in all, but ticksSinceLastAttack stays at
        // 7.
        assertEquals(7, player.ticksSinceLastAttack);
        assertEquals(2, net.sent.size());
        assertFalse(store.isAttackHandled(info)); // finishAttack ended it
        // Ends the attack so the shared store does not carry it into other tests.
        store.finishAttack(info);
    }

    @Test
    public void heldSlotChangeSendsOnePacketAndSlotPacketsOnlyInCreative() {
        player.inventory.currentItem = 3;
        pim.syncCurrentPlayItem();
        // The second sync sends nothing because the held slot has not changed.
        pim.syncCurrentPlayItem();
        pim.releaseUseItem(player);
        assertEquals(asList("HeldItemChangePacket", DiggingAction.RELEASE_USE_ITEM), sent());
        assertEquals(3, ((HeldItemChangePacket) net.sent.get(0)).slot);

        ItemStack stack = new ItemStack(new Item(), 1);
        pim.sendSlotUpdate(stack, 5);
        // Outside creative the slot update sends nothing; in creative it sends a
        // CreativeInventoryActionPacket for slot 5.
        assertEquals(2, net.sent.size());
        pim.setGameTypeValue(GameType.CREATIVE);
        pim.sendSlotUpdate(stack, 5);
        assertEquals(5, ((CreativeInventoryActionPacket) net.sent.get(2)).slotId);
    }
}
