// Stand-in for the game engine's client-side player, written from how this mod calls it.
package unnamed;

public class LocalPlayer extends Player {
    /** Ticks since the last finished attack. */
    public int ticksSinceLastAttack;

    public LocalPlayer(Minecraft client, World world, ClientPlayHandler netHandler, StatsFile statsFile) {
        super(world, new GameProfile("Player"));
    }

    /** Called once per game tick: above an open cell the player drops one block (to y 0 at the lowest). */
    public void onUpdate() {
        ticksSinceLastAttack++;
        BlockPos below = new BlockPos((int) Math.floor(posX), (int) Math.floor(posY) - 1, (int) Math.floor(posZ));
        if (posY >= 1 && !world.getBlockState(below).getBlock().getMaterial().blocksMovement())
            setPosition(posX, posY - 1, posZ);
    }

    /** Local follow-up of an attack: restarts the attack timer. */
    public void afterAttack() {
        ticksSinceLastAttack = 0;
    }
}
