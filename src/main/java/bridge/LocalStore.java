package bridge;

import java.util.HashSet;
import java.util.Set;

import app.model.Vec3;
import model.EntityInfo;
import unnamed.Minecraft;

/**
 * Client-side state the game's interaction code reports to: the player's position, whether a
 * block placement is being sent, and which entities have an attack in progress.
 */
public class LocalStore {
    private boolean placing;
    private int placements;
    private final Set<EntityInfo> attacking = new HashSet<>();

    /** The player's position in the game. */
    public Vec3 getPosition() {
        if (Minecraft.player == null) {
            throw new IllegalStateException("no player");
        }
        return new Vec3(Minecraft.player.posX, Minecraft.player.posY, Minecraft.player.posZ);
    }

    /** A placement packet is about to be sent. */
    public synchronized void beginPlacement() {
        placing = true;
    }

    /** The placement packet has been sent. */
    public synchronized void endPlacement() {
        if (placing) {
            placements++;
        }
        placing = false;
    }

    public synchronized boolean isPlacing() {
        return placing;
    }

    /** Placements sent between beginPlacement and endPlacement so far. */
    public synchronized int getPlacementCount() {
        return placements;
    }

    /**
     * True when an attack on this entity is already being handled (started and not finished);
     * otherwise the attack starts being handled now.
     */
    public synchronized boolean isAttackHandled(EntityInfo entity) {
        return !attacking.add(entity);
    }

    /** The attack on this entity is over. */
    public synchronized void finishAttack(EntityInfo entity) {
        attacking.remove(entity);
    }
}
