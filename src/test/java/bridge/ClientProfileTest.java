package bridge;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import app.model.BlockPos;
import app.model.PackedBlockPos;
import model.EntityInfo;
import unnamed.Biome;
import unnamed.Blocks;
import unnamed.ClientPlayHandler;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.LocalPlayer;
import unnamed.Material;
import unnamed.Minecraft;
import unnamed.StatsFile;
import unnamed.World;
import unnamed.WorldInfo;
import unnamed.WorldType;

/** What each profile query answers, read from the game's world and player. */
public class ClientProfileTest {
    @After
    public void clear() {
        Minecraft.world = null;
        Minecraft.player = null;
    }

    @Test
    public void worldQueriesAnswerWhatTheirCallersAsk() {
        World world = new World(new WorldInfo(1L, WorldType.DEFAULT, "default", false), 0);
        Minecraft.world = world;
        Biome water = new Biome("water", Material.WATER);
        Biome crop = new Biome("crop", Material.PLANTS);
        world.setBlockState(new unnamed.BlockPos(0, 64, 0), Blocks.STONE.getDefaultState());
        world.setBlockState(new unnamed.BlockPos(1, 64, 0), Blocks.lava.getDefaultState());
        world.setBlockState(new unnamed.BlockPos(2, 64, 0), water.getDefaultState());
        world.setBlockState(new unnamed.BlockPos(3, 64, 0), crop.getDefaultState().withProperty("age", "7"));
        ClientProfile p = new ClientProfile();
        PackedBlockPos stone = new PackedBlockPos(0, 64, 0), air = new PackedBlockPos(0, 65, 0);

        assertEquals("stone", p.getBlock(stone));
        assertEquals("air", p.getBlockName(new BlockPos(0.5, 65.9, 0.2)));
        // PathFinder: isSolid = ground to stand on, isBlocking = an OPEN cell, isHazardous = lava
        assertTrue(p.isSolid(stone));
        assertFalse(p.isSolid(air));
        assertFalse(p.isBlocking(stone));
        assertTrue(p.isBlocking(air));
        assertTrue(p.isHazardous(new PackedBlockPos(1, 64, 0)));
        assertFalse(p.isHazardous(new PackedBlockPos(2, 64, 0)));
        // ShaftMiner: isSolid(BlockPos) = an open (mined) cell, isUnsafe = a liquid
        assertFalse(p.isSolid(new BlockPos(0, 64, 0)));
        assertTrue(p.isSolid(new BlockPos(0, 65, 0)));
        assertTrue(p.isUnsafe(new BlockPos(1, 64, 0)));
        assertTrue(p.isUnsafe(new BlockPos(2, 64, 0)));
        assertFalse(p.isUnsafe(new BlockPos(0, 64, 0)));
        assertEquals("7", p.getBlockProps(new PackedBlockPos(3, 64, 0)).get("age"));

        Minecraft mc = Minecraft.getMinecraft();
        LocalPlayer player = new LocalPlayer(mc, world, new ClientPlayHandler(mc), new StatsFile());
        player.setPosition(4.5, 70.0, -2.25);
        Minecraft.player = player;
        assertFalse(p.hasItem("hoe", "seeds"));
        player.inventory.mainInventory[20] = new ItemStack(new Item().setName("seeds"), 3);
        assertTrue(p.hasItem("hoe", "seeds"));
        assertEquals(70.0, new LocalStore().getPosition().y, 0);
        assertEquals(-2.25, new LocalStore().getPosition().z, 0);
    }

    @Test
    public void attackIsHandledUntilFinishedAndPlacementsCount() {
        LocalStore store = new LocalStore();
        EntityInfo horse = new EntityInfo(7, "Horse");
        assertFalse(store.isAttackHandled(horse));
        assertTrue(store.isAttackHandled(new EntityInfo(7, "Horse"))); // same entity, still in progress
        assertFalse(store.isAttackHandled(new EntityInfo(8, "Horse")));
        store.finishAttack(horse);
        assertFalse(store.isAttackHandled(horse));
        store.beginPlacement();
        assertTrue(store.isPlacing());
        store.endPlacement();
        store.endPlacement(); // without a begin: not counted
        assertFalse(store.isPlacing());
        assertEquals(1, store.getPlacementCount());
    }
}
