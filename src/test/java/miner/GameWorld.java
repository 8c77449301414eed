/*
 * Builds a small game for the miner tests. create() puts a new ClientWorld, a
 * PlayerInteractionManager and its player into Minecraft's static fields. fill, set and name write
 * and read blocks through Minecraft.world, so create() has to run first. start() and stop() run
 * runTick on a background thread that a test must stop when it is done.
 */
package miner;

import unnamed.Biome;
import unnamed.BlockPos;
import unnamed.BlockState;
import unnamed.ClientWorld;
import unnamed.Material;
import unnamed.Minecraft;
import unnamed.PlayerInteractionManager;
import unnamed.StatsFile;
import unnamed.WorldInfo;
import unnamed.WorldType;

/** A small game the tests build: an empty overworld, its player, and a game loop on demand. */
final class GameWorld {
    /**
     * Shared stone block of hardness 0, used as the floor in the miner and path tests.
     */
    static final Biome STONE = new Biome("stone", Material.ROCK).setHardness(0.0F);
    private static Thread loop;

    static void create() {
        Minecraft mc = Minecraft.getMinecraft();
        Minecraft.world = new ClientWorld(new WorldInfo(1L, WorldType.DEFAULT, "", false), 0);
        mc.playerController = new PlayerInteractionManager(mc, mc.netHandler);
        Minecraft.player = mc.playerController.createContext(Minecraft.world, new StatsFile());
    }

    /**
     * All bounds are inclusive, so fill(-1, 1, ...) covers three blocks along x; nothing is
     * written when a lower bound is greater than its upper bound.
     */
    static void fill(int x0, int x1, int y0, int y1, int z0, int z1, BlockState state) {
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++)
                    Minecraft.world.setBlockState(new BlockPos(x, y, z), state);
    }

    static void set(int x, int y, int z, Biome block) {
        fill(x, x, y, y, z, z, block.getDefaultState());
    }

    static String name(int x, int y, int z) {
        return Minecraft.world.getBlockState(new BlockPos(x, y, z)).getBlock().getName();
    }

    /** Runs the game loop (a tick a millisecond) until stop(). */
    static void start() {
        // The loop ends either on the interrupt check or when sleep is interrupted; marking it as
        // a daemon keeps a loop left running from holding the JVM open.
        loop = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                Minecraft.getMinecraft().runTick();
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        loop.setDaemon(true);
        loop.start();
    }

    /**
     * Does nothing before the first start(); loop is never cleared, so a later stop() interrupts
     * the last started thread again.
     */
    static void stop() {
        if (loop != null)
            loop.interrupt();
    }
}
