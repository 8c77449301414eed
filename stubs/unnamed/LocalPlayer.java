// Stand-in for the game engine's client-side player, written from how this mod calls it.
package unnamed;

public class LocalPlayer extends Player {
    /** Ticks since the last finished attack. */
    public int ticksSinceLastAttack;

    public LocalPlayer(Minecraft client, World world, ClientPlayHandler netHandler, StatsFile statsFile) {
        super(world, new GameProfile("Player"));
    }

    /** Called once per game tick. */
    public void onUpdate() {
        ticksSinceLastAttack++;
    }

    /** Local follow-up of an attack: restarts the attack timer. */
    public void afterAttack() {
        ticksSinceLastAttack = 0;
    }
}
