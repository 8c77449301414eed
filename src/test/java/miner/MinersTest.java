package miner;

import static miner.GameWorld.*;
import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.overlay.Module;
import unnamed.Biome;
import unnamed.BlockItem;
import unnamed.BlockPos;
import unnamed.BlockState;
import unnamed.Direction;
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.Material;
import unnamed.Minecraft;
import unnamed.Player;
import unnamed.World;

public class MinersTest {
    static final String ORE = "Y2NlNTNhOWMzNWM2Y2VlM2FlYzA0YzM1MTdlYWViYjc4";
    static final String WHEAT = "OTk3OTZmY2JmN2VlNTk0N2UyYmNlYTNhMzdmYzQ5ODY5MTc1NGJjMjE1";
    static final String SEEDS = "ODI0OWZlYmNmMjFkZWI2MWE3YzNmMTBmNDg0N2MxY2Ji";
    static final String DIRT = "ZWJmNTNhNDFhOTc3ZjhiMTAyNmE3OTkyNGViMjljMmU3YmNkM2NiYjEx";
    static final String FARMLAND = "MTUwNzg4OTRiY2JiYWY1ODMxOTdhNzUwZDQxM2Q1ZDJhNmQzNGRm";
    static final String HOE = "MTdkNGQ1NzllNjkwZGNmNzNkNmQyMGM1ZjIzMDRhOTE3MDdlNDM2ZWM3OGY1";
    static final String SAND = "OWU2YjE1ZTk1Mzg0MDdlM2UxNThiN2EyN2YzZGMwYmIyODY1OGY3";
    static final String CANE = "N2I4NjMyNGZjZDA4MDhhOTA2NWMxYjJmMWM4MDM0YzhlZWI2ZDk5";
    static final Biome WATER = new Biome("Yzk2MzIyZTZlZjY1ZmQyOTQ5ZjhmODIyZjIwNzQwMzg0YWQ1YzA1ZDEyMWUx", Material.WATER);

    @Before
    public void game() {
        create();
        start();
    }

    @After
    public void end() {
        stop();
    }

    static void give(int slot, Item item) {
        Minecraft.player.inventory.mainInventory[slot] = new ItemStack(item, 64);
    }

    /** Runs the module's bot until the world shows the result (at most 20 s). */
    static void runUntil(Module module, Callable<Boolean> done) throws Exception {
        module.toggle();
        try {
            for (long end = System.currentTimeMillis() + 20000; !done.call(); Thread.sleep(20))
                assertTrue("bot did not finish", System.currentTimeMillis() < end);
        } finally {
            module.toggle();
            // The bot's current run ends with the game still ticking; no new run starts.
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (t.getName().equals(module.getName()))
                    t.join(20000);
        }
    }

    @Test
    public void shaftMinerTunnelsTowardsOreAndAvoidsLava() throws Exception {
        fill(-40, 40, 5, 16, -4, 4, STONE.getDefaultState());
        fill(-4, 4, 5, 16, -40, 40, STONE.getDefaultState());
        fill(0, 0, 10, 11, 0, 0, unnamed.Blocks.AIR.getDefaultState());
        set(0, 12, 12, new Biome(ORE, Material.ROCK).setHardness(0.0F));
        set(-7, 10, 0, new Biome("lava", Material.LAVA));
        Minecraft.player.setPosition(0.5, 10, 0.5);
        runUntil(Module.tab5Module1(), () -> name(0, 12, 12).equals("air") && name(0, 10, 16).equals("air"));
        for (int z = 1; z <= 16; z++)
            assertEquals("airair", name(0, 10, z) + name(0, 11, z));
        assertEquals("stone", name(-1, 10, 0));
        assertEquals("lava", name(-7, 10, 0));
    }

    @Test
    public void sphereMinerHarvestsReplantsTillsAndPlantsCane() throws Exception {
        Biome wheat = new Biome(WHEAT, Material.PLANTS) {
            @Override
            public BlockState getDefaultState() {
                return super.getDefaultState().withProperty("age", "0");
            }
        }.setHardness(0.0F);
        Biome farmland = new Biome(FARMLAND, Material.GROUND), cane = new Biome(CANE, Material.PLANTS);
        fill(-6, 6, 9, 9, -6, 6, STONE.getDefaultState());
        set(1, 9, 0, farmland);
        fill(1, 1, 10, 10, 0, 0, wheat.getDefaultState().withProperty("age", "7"));
        set(3, 9, 3, new Biome(DIRT, Material.GROUND));
        set(4, 9, 3, WATER);
        set(-3, 9, -3, new Biome(SAND, Material.SAND));
        set(-4, 9, -3, WATER);
        give(0, new BlockItem(wheat).setName(SEEDS));
        give(1, new Item() {
            @Override
            public boolean onItemUse(ItemStack stack, Player player, World world, BlockPos pos, Direction side, float x, float y, float z) {
                return world.setBlockState(pos, farmland.getDefaultState());
            }
        }.setName(HOE));
        give(2, new BlockItem(cane));
        Minecraft.player.setPosition(0.5, 10, 0.5);
        runUntil(Module.tab5Module2(), () -> name(-3, 10, -3).equals(CANE) && name(3, 10, 3).equals(WHEAT));
        assertEquals("0", Minecraft.world.getBlockState(new BlockPos(1, 10, 0)).getValue("age"));
        assertEquals(FARMLAND, name(3, 9, 3));
    }

    @Test
    public void sphereMinerWaitsWhenNothingIsInRange() {
        fill(-3, 3, 9, 9, -3, 3, STONE.getDefaultState());
        Minecraft.player.setPosition(0.5, 10, 0.5);
        int sent = Minecraft.getMinecraft().netHandler.sent.size();
        long start = System.currentTimeMillis();
        new SphereMiner(3, true).run();
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertEquals(sent, Minecraft.getMinecraft().netHandler.sent.size());
    }

    @Test
    public void equipSelectsTheNamedItemOrFails() {
        give(4, new Item().setName(HOE));
        assertFalse(Bot.equip(SEEDS));
        assertEquals(0, Minecraft.player.inventory.currentItem);
        assertTrue(Bot.equip(SEEDS, HOE));
        assertEquals(4, Minecraft.player.inventory.currentItem);
    }
}
