/*
 * Runs the two bot modules of the fifth panel against a GameWorld that ticks in the background,
 * and checks the blocks they leave behind. Each test gets a new world and loop from game(), and
 * end() stops the loop. runUntil switches a module on and polls a condition every 20 ms for up to
 * 20 s. It then switches the module off and waits for the bot's thread, which it finds by the
 * module's name. Block names are compared as strings, so the constants here must match what the
 * world reports.
 */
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
import unnamed.Item;
import unnamed.ItemStack;
import unnamed.Material;
import unnamed.Minecraft;
import unnamed.TillingItem;

public class MinersTest {
    static final String ORE = "Y2NlNTNhOWMzNWM2Y2VlM2FlYzA0YzM1MTdlYWViYjc4";
    static final String WHEAT = "OTk3OTZmY2JmN2VlNTk0N2UyYmNlYTNhMzdmYzQ5ODY5MTc1NGJjMjE1";
    static final String SEEDS = "ODI0OWZlYmNmMjFkZWI2MWE3YzNmMTBmNDg0N2MxY2Ji";
    static final String SECOND_CROP = "MGE2OGNjMzM3ZTg5MzEyZTI2Y2ZmZWFkM2JlMTU3Y2FlYzA4";
    static final String SECOND_SEED = "NTk4NThjZDY4MzViYzNlMjQ5ZmI3Mjg2ZGJmN2Q1ODc3ZmJmMGI5";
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
        // Puts a full stack of 64 into the given main-inventory slot, replacing whatever was
        // there.
        Minecraft.player.inventory.mainInventory[slot] = new ItemStack(item, 64);
    }

    /** Runs the module's bot until the world shows the result (at most 20 s). */
    static void runUntil(Module module, Callable<Boolean> done) throws Exception {
        // The finally block turns the module off even when the deadline assertion fails, so the
        // bot does not carry over into the next test.
        module.toggle();
        try {
            // Each pass checks the condition, then the deadline, then sleeps 20 ms; an exception
            // thrown by done stops the wait and propagates.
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
    public void shaftMinerDigsDownFromTheSurfaceTunnelsTowardsOreAndAvoidsLava() throws Exception {
        Biome stone = new Biome("stone", Material.ROCK).setHardness(0.05F); // two hits: the player falls as it digs
        // Three overlapping stone slabs from y 5 to 20: a 25 by 25 block around the start, plus
        // arms to ±40 along x and along z.
        fill(-12, 12, 5, 20, -12, 12, stone.getDefaultState()); // no open place at y 9 to 11 within reach
        fill(-40, 40, 5, 20, -4, 4, stone.getDefaultState());
        fill(-4, 4, 5, 20, -40, 40, stone.getDefaultState());
        set(0, 12, 12, new Biome(ORE, Material.ROCK).setHardness(0.0F));
        set(-7, 10, 0, new Biome("lava", Material.LAVA));
        Minecraft.player.setPosition(0.5, 21, 0.5);
        // Done once the ore has been mined and the tunnel has reached z 16, four blocks past the
        // ore.
        runUntil(Module.tab5Module1(), () -> name(0, 12, 12).equals("air") && name(0, 10, 16).equals("air"));
        for (int y = 10; y <= 20; y++)
            assertEquals("air", name(0, y, 0)); // the shaft it fell down
        for (int z = 1; z <= 16; z++)
            assertEquals("airair", name(0, 10, z) + name(0, 11, z));
        // The stone beside the shaft and the lava are both untouched, so the bot did not dig
        // towards the lava.
        assertEquals("stone", name(-1, 10, 0));
        assertEquals("lava", name(-7, 10, 0));
    }

    @Test
    public void sphereMinerReplantsEachCropWithItsSeedTillsAndPlantsCane() throws Exception {
        // Crops carry an "age" property that defaults to "0"; "7" marks a grown crop below.
        Biome wheat = new Biome(WHEAT, Material.PLANTS, "age", "0").setHardness(0.0F);
        Biome secondCrop = new Biome(SECOND_CROP, Material.PLANTS, "age", "0").setHardness(0.0F);
        Biome farmland = new Biome(FARMLAND, Material.GROUND), cane = new Biome(CANE, Material.PLANTS);
        fill(-6, 6, 9, 9, -6, 6, STONE.getDefaultState());
        set(1, 9, 0, farmland);
        set(-1, 9, 0, farmland);
        fill(1, 1, 10, 10, 0, 0, wheat.getDefaultState().withProperty("age", "7"));
        fill(-1, -1, 10, 10, 0, 0, secondCrop.getDefaultState().withProperty("age", "7"));
        set(3, 9, 3, new Biome(DIRT, Material.GROUND));
        set(4, 9, 3, WATER);
        set(-3, 9, -3, new Biome(SAND, Material.SAND));
        set(-4, 9, -3, WATER);
        give(0, new BlockItem(secondCrop).setName(SECOND_SEED)); // the lower slot: wheat's seed must still win for wheat
        give(1, new BlockItem(wheat).setName(SEEDS));
        // The hoe turns the dirt at (3,9,3) into farmland, where the second crop is then planted.
        give(2, new TillingItem(farmland).setName(HOE));
        give(3, new BlockItem(cane));
        Minecraft.player.setPosition(0.5, 10, 0.5);
        Module module = Module.tab5Module2();
        // Stops when cane stands on the sand next to water at (-3,10,-3) and the second crop
        // stands on the tilled dirt at (3,10,3).
        runUntil(module, () -> name(-3, 10, -3).equals(CANE) && name(3, 10, 3).equals(SECOND_CROP));
        // Each harvested crop is replanted with its own seed at age 0.
        assertEquals(WHEAT + "0" + SECOND_CROP + "0", name(1, 10, 0) + age(1, 10, 0) + name(-1, 10, 0) + age(-1, 10, 0));
        assertEquals(FARMLAND, name(3, 9, 3));
        // started again by the crops, it scans those planted in play (default age 0) and goes on harvesting
        Minecraft.world.setBlockState(new BlockPos(1, 10, 0), wheat.getDefaultState().withProperty("age", "7"));
        Minecraft.player.setPosition(0.5, 10, 0.5);
        runUntil(module, () -> "0".equals(age(1, 10, 0)));
        // The module ends disabled because runUntil toggles it off again.
        assertFalse(module.isEnabled());
    }

    static String age(int x, int y, int z) {
        // Reads the "age" property of the block at that position as a string.
        return Minecraft.world.getBlockState(new BlockPos(x, y, z)).getValue("age");
    }

    @Test
    public void sphereMinerWaitsWhenNothingIsInRange() {
        fill(-3, 3, 9, 9, -3, 3, STONE.getDefaultState());
        Minecraft.player.setPosition(0.5, 10, 0.5);
        int sent = Minecraft.getMinecraft().netHandler.sent.size();
        long start = System.currentTimeMillis();
        // Runs the miner on this thread rather than through the module. With only a stone floor
        // within radius 3, run() waits at least 1 s and sends no packets.
        new SphereMiner(3, true).run();
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertEquals(sent, Minecraft.getMinecraft().netHandler.sent.size());
    }
}
