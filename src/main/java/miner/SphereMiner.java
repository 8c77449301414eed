/*
 * Scans a sphere of blocks around a fixed center, then acts on two lists built from that scan.
 * When both lists are empty, run records the center on its first call and walks every offset
 * inside the radius. isHarvestable picks the positions stored as candidates, and hasTargetNearby
 * picks the positions stored as targets when collectTargets is set. The candidates pass turns
 * toward each block that still qualifies and mines it when in reach, for some names also equipping
 * an item and interacting. The targets pass walks to each block that still qualifies and interacts
 * with the block above it, then both lists are cleared so the next call rescans.
 */
package miner;

import app.client.LauncherManager;

import java.util.ArrayList;

import app.model.PackedBlockPos;
import app.model.Vec3;
import app.text.LocaleStrings;

/**
 * All work happens in run; the two lists carry state from the scan into the two action passes
 * within one call.
 */
public class SphereMiner extends Bot {
    /**
     * Center of the scan sphere, taken from the player position on the first run and never
     * updated, so later scans and the final lookAt use that first spot.
     */
    private Vec3 player = null;
    /**
     * Default 20 for the no-argument constructor; the scan keeps offsets whose squared length is
     * strictly below radius*radius.
     */
    private int radius = 20;
    /**
     * When false the scan never fills targets, so the targets pass has nothing to visit.
     */
    private boolean collectTargets = true;
    /**
     * Raw lists holding PackedBlockPos values, cast back on each read.
     */
    private ArrayList candidates = new ArrayList<>();
    private ArrayList targets = new ArrayList<>();

    public SphereMiner(int radius, boolean collectTargets) {
        this.radius = radius;
        this.collectTargets = collectTargets;
    }
    /**
     * Keeps the field defaults: radius 20 with target collection enabled.
     */
    public SphereMiner() {}

    @Override
    public void run() {
        // Only the first call fixes the center; moving afterwards does not shift the sphere.
        if (this.player == null) {
            this.player = Bot.getPlayerPos();
        }
        // Rescans only when both lists are empty, which holds on the first call and after every
        // full run, since both are cleared at the end.
        if (candidates.isEmpty() && targets.isEmpty()) {
            System.out.println(LocaleStrings.getInstance().translate("YTJjMDBjOTllOTRiMjhhYjEyYzRlODcxNWY0ZGY4NWFhNTBkNjViYTg1"));
            boolean reverse=false;
            // The y and x offsets run from -radius to radius-1, so for radius 20 they cover
            // -20..19.
            for (int y =-radius; y < radius; y++) {
                for (int x =-radius; x < radius; x++) {
                    // Serpentine walk: reverse flips after every x column, so z runs from -radius up to
                    // radius-1, then from radius down to -radius+1. The end each pass skips has
                    // z*z equal to radius*radius, so both passes cover the same blocks.
                    for (int z = reverse ?radius:-radius; reverse ? z>-radius: z<radius; z += reverse ? -1 : 1) {
                        // The strict test keeps the open ball: with radius 20, offset (0,0,19)
                        // passes because 361 < 400, while (0,0,20) gives 400 and fails.
                        if (y*y+x*x+z*z<radius*radius) {
                            PackedBlockPos pos = (new PackedBlockPos(this.player)).translate(x,y,z);
                            // The two checks are independent, so one position can land in both
                            // lists.
                            if (isHarvestable(pos)) {
                                candidates.add(pos);
                            }
                            if (hasTargetNearby(pos) && collectTargets) {
                                targets.add(pos);
                            }
                        }
                    }
                    reverse = !reverse;
                }
            }
            // Reports the sizes of both lists after the scan.
            System.out.println(LocaleStrings.getInstance().translate("ZGFlMjUwOWFkNjEyZTlkNWE3ZTk5OGY3YTU2ZjJlYzVkZjUxOGY2MTRlMmEz") + candidates.size() + LocaleStrings.getInstance().translate("YmM0YmZiNDg3NmMyN2I3OTk0OThmMDY2YzYxODc1YWJj") + targets.size() + LocaleStrings.getInstance().translate("MzQ4Yzc4Y2M1ODVjNTZhNTYxMWQ2ZjU4MWNkNzFlNjllYjc0"));
        }
        // Nothing found: pause one second and return, so the next call scans again rather than
        // looping at once.
        if (candidates.isEmpty() && targets.isEmpty()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }
        // Candidates are rechecked because the world may have changed since the scan; blocks out
        // of reach are skipped this round without moving toward them.
        for (Object oPos: candidates) {
            PackedBlockPos pos = (PackedBlockPos) oPos;
            if (isHarvestable(pos)) {
                Bot.lookAt(new Vec3(pos), true);
                // Squared distance below 9 means closer than 3 blocks: a block 2 away on two axes
                // gives 8 and is handled, while one 3 away on one axis gives 9 and is skipped.
                if (Bot.getPlayerPos().distanceSquared(new Vec3(pos)) < 9) {
                    // The name is read before mining because it picks the item to equip, and the
                    // block at pos may differ once mined.
                    String blockName = LauncherManager.getInstance().getProfile().getBlock(pos);
                    Bot.mineBlock(pos);
                    // Only the listed names lead to an equip and an interact; any other
                    // harvestable name is just mined.
                    boolean equipped = false;
                    if (blockName.equals(LocaleStrings.getInstance().translate("OTk3OTZmY2JmN2VlNTk0N2UyYmNlYTNhMzdmYzQ5ODY5MTc1NGJjMjE1"))) {
                        Bot.equip(LocaleStrings.getInstance().translate("ODI0OWZlYmNmMjFkZWI2MWE3YzNmMTBmNDg0N2MxY2Ji"), LocaleStrings.getInstance().translate("Yzk5NzM3NWViYzcwODdlNzg4MDM1MWFlZjlmZTU0ZDRh"), LocaleStrings.getInstance().translate("NTk4NThjZDY4MzViYzNlMjQ5ZmI3Mjg2ZGJmN2Q1ODc3ZmJmMGI5"));
                        equipped = true;
                    } else if (blockName.equals(LocaleStrings.getInstance().translate("MGE2OGNjMzM3ZTg5MzEyZTI2Y2ZmZWFkM2JlMTU3Y2FlYzA4"))) {
                        Bot.equip(LocaleStrings.getInstance().translate("NTk4NThjZDY4MzViYzNlMjQ5ZmI3Mjg2ZGJmN2Q1ODc3ZmJmMGI5"), LocaleStrings.getInstance().translate("ODI0OWZlYmNmMjFkZWI2MWE3YzNmMTBmNDg0N2MxY2Ji"), LocaleStrings.getInstance().translate("Yzk5NzM3NWViYzcwODdlNzg4MDM1MWFlZjlmZTU0ZDRh"));
                        equipped = true;
                    } else if (blockName.equals(LocaleStrings.getInstance().translate("ZTFiODU0OGUwOTI2M2IzOTg3OWE3OWViNjE1NGE2OGE3"))) {
                        Bot.equip(LocaleStrings.getInstance().translate("Yzk5NzM3NWViYzcwODdlNzg4MDM1MWFlZjlmZTU0ZDRh"), LocaleStrings.getInstance().translate("ODI0OWZlYmNmMjFkZWI2MWE3YzNmMTBmNDg0N2MxY2Ji"), LocaleStrings.getInstance().translate("NTk4NThjZDY4MzViYzNlMjQ5ZmI3Mjg2ZGJmN2Q1ODc3ZmJmMGI5"));
                        equipped = true;
                    } else if (blockName.equals(LocaleStrings.getInstance().translate("ODE5OTMzODcwMjcwOWY2YmE0NjFlMjcxOWVlYjkxNjBhMDE1OGIwZWU2"))) {
                        Bot.equip(LocaleStrings.getInstance().translate("NjRiMDg2NTBhODQxNTA4NTVlMGRjYjNiNzVlOGI5OWNm"), LocaleStrings.getInstance().translate("ODI0OWZlYmNmMjFkZWI2MWE3YzNmMTBmNDg0N2MxY2Ji"), LocaleStrings.getInstance().translate("NTk4NThjZDY4MzViYzNlMjQ5ZmI3Mjg2ZGJmN2Q1ODc3ZmJmMGI5"));
                        equipped = true;
                    } else if (blockName.equals(LocaleStrings.getInstance().translate("ODMzNTc3YWIyMDQzMTg2YTM0OGFjY2VkZTJjYjIzZmY0YzI3NTYwMzg4"))) {
                        Bot.equip(LocaleStrings.getInstance().translate("YWMzMGNkNGJjYmQyMWE2Mzc4OTc2ZjJmY2YzZTM1ZTY2NjY0NjRkNDU1MGQ5"));
                        equipped = true;
                    }
                    // The interaction targets the same position right after mining, using the item
                    // just equipped.
                    if (equipped) {
                        Bot.interact(pos);
                    }
                    // Short pause after each candidate that was in reach.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // These inventory flags are read once per run and only ever lowered when an equip fails,
        // so a missing item stops further attempts of that kind for the rest of the run.
        boolean hasSpare = LauncherManager.getInstance().getProfile().hasItem(LocaleStrings.getInstance().translate("MTdkNGQ1NzllNjkwZGNmNzNkNmQyMGM1ZjIzMDRhOTE3MDdlNDM2ZWM3OGY1"), LocaleStrings.getInstance().translate("MTM4MDFkYWJlNTM0YjgzZmIyYmIwZjE3MTJkNTI5NDU2NGNi"), LocaleStrings.getInstance().translate("YTdkOWVmMDkzNGVjODNmODIwNzViMDQ3OWM3MWE4ZGZkMzU5OTVjYzAy"), LocaleStrings.getInstance().translate("Mjg5M2M1OWFiYjdlZmZkYjRhODA2YWI0NjA2NzVmY2Rl"));
        boolean hasAxe = LauncherManager.getInstance().getProfile().hasItem(LocaleStrings.getInstance().translate("N2I4NjMyNGZjZDA4MDhhOTA2NWMxYjJmMWM4MDM0YzhlZWI2ZDk5"));
        boolean hasPick = LauncherManager.getInstance().getProfile().hasItem(LocaleStrings.getInstance().translate("NTk4NThjZDY4MzViYzNlMjQ5ZmI3Mjg2ZGJmN2Q1ODc3ZmJmMGI5"), LocaleStrings.getInstance().translate("ODI0OWZlYmNmMjFkZWI2MWE3YzNmMTBmNDg0N2MxY2Ji"), LocaleStrings.getInstance().translate("Yzk5NzM3NWViYzcwODdlNzg4MDM1MWFlZjlmZTU0ZDRh"), LocaleStrings.getInstance().translate("NjRiMDg2NTBhODQxNTA4NTVlMGRjYjNiNzVlOGI5OWNm"));
        for (Object oTarget: targets) {
            PackedBlockPos pos = (PackedBlockPos) oTarget;
            // Targets are rechecked like candidates; one block name takes the hasAxe branch and
            // every other name takes the hasPick branch.
            if (hasTargetNearby(pos)) {
                String blockName = LauncherManager.getInstance().getProfile().getBlock(pos);
                if (blockName.equals(LocaleStrings.getInstance().translate("OWU2YjE1ZTk1Mzg0MDdlM2UxNThiN2EyN2YzZGMwYmIyODY1OGY3"))) {
                    if (!hasAxe) continue;
                    // isReachable moves the player, so each visit may involve walking; if the
                    // player still ends out of reach, the target is skipped.
                    if (isReachable(new Vec3(pos))) {
                        if (!Bot.equip(LocaleStrings.getInstance().translate("N2I4NjMyNGZjZDA4MDhhOTA2NWMxYjJmMWM4MDM0YzhlZWI2ZDk5"))) hasAxe = false;
                        else {
                            // The interaction goes to the block above the target, which
                            // hasTargetNearby required to be air.
                            Bot.interact(pos.translate(0,1,0));
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                else {
                    if (!hasPick) continue;
                    if (isReachable(new Vec3(pos))) {
                        // With hasSpare set, a spare item is first equipped and used on the block
                        // above, except for one block name; a failed equip clears hasSpare for the
                        // rest of the run.
                        if (hasSpare) {
                            if (!blockName.equals(LocaleStrings.getInstance().translate("MTUwNzg4OTRiY2JiYWY1ODMxOTdhNzUwZDQxM2Q1ZDJhNmQzNGRm"))) {
                                hasSpare = Bot.equip(LocaleStrings.getInstance().translate("MTdkNGQ1NzllNjkwZGNmNzNkNmQyMGM1ZjIzMDRhOTE3MDdlNDM2ZWM3OGY1"), LocaleStrings.getInstance().translate("MTM4MDFkYWJlNTM0YjgzZmIyYmIwZjE3MTJkNTI5NDU2NGNi"), LocaleStrings.getInstance().translate("YTdkOWVmMDkzNGVjODNmODIwNzViMDQ3OWM3MWE4ZGZkMzU5OTVjYzAy"), LocaleStrings.getInstance().translate("Mjg5M2M1OWFiYjdlZmZkYjRhODA2YWI0NjA2NzVmY2Rl"));
                                if (hasSpare) {
                                    Bot.interact(pos.translate(0,1,0));
                                }
                            }
                        }
                        // This equip and interact run whether or not the spare step did, so a
                        // spare use is followed by a second interact on the same spot.
                        if (!Bot.equip(LocaleStrings.getInstance().translate("NTk4NThjZDY4MzViYzNlMjQ5ZmI3Mjg2ZGJmN2Q1ODc3ZmJmMGI5"), LocaleStrings.getInstance().translate("ODI0OWZlYmNmMjFkZWI2MWE3YzNmMTBmNDg0N2MxY2Ji"), LocaleStrings.getInstance().translate("Yzk5NzM3NWViYzcwODdlNzg4MDM1MWFlZjlmZTU0ZDRh"), LocaleStrings.getInstance().translate("NjRiMDg2NTBhODQxNTA4NTVlMGRjYjNiNzVlOGI5OWNm"))) hasPick = false;
                        else {
                            Bot.interact(pos.translate(0,1,0));
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
        // Clearing both lists makes the next call scan again around the same center.
        candidates.clear();
        targets.clear();
        // Faces back toward the center at the end of each full run.
        Bot.lookAt(this.player, true);
    }

    /**
     * Turns toward the target, moves to it, then reports reach with the same
     * squared-distance-below-9 test that the candidates pass uses.
     */
    private boolean isReachable(Vec3 target) {
        Bot.lookAt(target, true);
        Bot.moveTo(target);
        return Bot.getPlayerPos().distanceSquared(target) < 9;
    }

    /**
     * Needs the block above to be air and some block at the same height in a surrounding square
     * whose name contains a fixed substring. Three listed names search a 9 by 9 square, with dx
     * and dz from -4 to 4, so 81 positions including pos itself. A fourth name searches only 3 by
     * 3 and also needs the profile to hold the item that run tracks as hasAxe. Any other name
     * returns false.
     */
    private boolean hasTargetNearby(PackedBlockPos pos) {
        String blockName = LauncherManager.getInstance().getProfile().getBlock(pos);
        if (blockName.equals(LocaleStrings.getInstance().translate("MTUwNzg4OTRiY2JiYWY1ODMxOTdhNzUwZDQxM2Q1ZDJhNmQzNGRm")) || blockName.equals(LocaleStrings.getInstance().translate("ZWJmNTNhNDFhOTc3ZjhiMTAyNmE3OTkyNGViMjljMmU3YmNkM2NiYjEx")) || blockName.equals(LocaleStrings.getInstance().translate("N2E2NjBlZTExYTE4MTZmY2FiMDQ2NmMzODQ3YjZiMDc2NmYw"))) {
            if (LauncherManager.getInstance().getProfile().getBlock(pos.translate(0,1,0)).equals("air")) {
                for (int dx = -4; dx <= 4; dx++) {
                    for (int dz = -4; dz <= 4; dz++) {
                        if (LauncherManager.getInstance().getProfile().getBlock(pos.translate(dx, 0, dz)).contains(LocaleStrings.getInstance().translate("Yzk2MzIyZTZlZjY1ZmQyOTQ5ZjhmODIyZjIwNzQwMzg0YWQ1YzA1ZDEyMWUx"))) return true;
                    }
                }
            }
        } else if (blockName.equals(LocaleStrings.getInstance().translate("OWU2YjE1ZTk1Mzg0MDdlM2UxNThiN2EyN2YzZGMwYmIyODY1OGY3"))) {
            if (LauncherManager.getInstance().getProfile().getBlock(pos.translate(0,1,0)).equals("air")) {
                if (LauncherManager.getInstance().getProfile().hasItem(LocaleStrings.getInstance().translate("N2I4NjMyNGZjZDA4MDhhOTA2NWMxYjJmMWM4MDM0YzhlZWI2ZDk5"))) {
                    for (int dx = -1; dx <= 1; dx++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            if (LauncherManager.getInstance().getProfile().getBlock(pos.translate(dx, 0, dz)).contains(LocaleStrings.getInstance().translate("Yzk2MzIyZTZlZjY1ZmQyOTQ5ZjhmODIyZjIwNzQwMzg0YWQ1YzA1ZDEyMWUx"))) return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Decides by block name. One name qualifies only when the block below has the same name, and
     * two names always qualify. Three names need the age property "7" and two more need "3"; every
     * other name is false.
     */
    public boolean isHarvestable(PackedBlockPos pos) {
        String blockName = LauncherManager.getInstance().getProfile().getBlock(pos);
        if (blockName.equals(LocaleStrings.getInstance().translate("N2I4NjMyNGZjZDA4MDhhOTA2NWMxYjJmMWM4MDM0YzhlZWI2ZDk5"))) {
            if (LauncherManager.getInstance().getProfile().getBlock(pos.translate(0,-1,0)).equals(LocaleStrings.getInstance().translate("N2I4NjMyNGZjZDA4MDhhOTA2NWMxYjJmMWM4MDM0YzhlZWI2ZDk5"))) return true;
        } else if (blockName.equals(LocaleStrings.getInstance().translate("YTEyODAyODUzOTBkNTc3ZmQzMmUzZjk5ODllYmI1MGQ0MjA0")) || blockName.equals(LocaleStrings.getInstance().translate("MDMyOTFkYWE5OTIzZGI2OGU5ZTUzOWIxMTNlMGY0ZjMwYzU4MGI0"))) {
            return true;
        } else if (blockName.equals(LocaleStrings.getInstance().translate("OTk3OTZmY2JmN2VlNTk0N2UyYmNlYTNhMzdmYzQ5ODY5MTc1NGJjMjE1")) || blockName.equals(LocaleStrings.getInstance().translate("MGE2OGNjMzM3ZTg5MzEyZTI2Y2ZmZWFkM2JlMTU3Y2FlYzA4")) || blockName.equals(LocaleStrings.getInstance().translate("ZTFiODU0OGUwOTI2M2IzOTg3OWE3OWViNjE1NGE2OGE3"))) {
            // Age is compared as a string, so only the exact text "7" qualifies these three names.
            if (LauncherManager.getInstance().getProfile().getBlockProps(pos).get("age").equals("7")) {
                return true;
            }
        } else if (blockName.equals(LocaleStrings.getInstance().translate("ODMzNTc3YWIyMDQzMTg2YTM0OGFjY2VkZTJjYjIzZmY0YzI3NTYwMzg4")) || blockName.equals(LocaleStrings.getInstance().translate("ODE5OTMzODcwMjcwOWY2YmE0NjFlMjcxOWVlYjkxNjBhMDE1OGIwZWU2"))) {
            // These two names qualify only at the exact age text "3".
            if (LauncherManager.getInstance().getProfile().getBlockProps(pos).get("age").equals("3")) {
                return true;
            }
        }
        return false;
    }
}
