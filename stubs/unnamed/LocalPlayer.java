// Stand-in for the game engine's client-side player, written from how this mod calls it.
package unnamed;

public class LocalPlayer extends Player {
    public final Minecraft client;
    public final ClientPlayHandler netHandler;
    public final StatsFile statsFile;
    /** Ticks since the last finished attack. */
    public int ticksSinceLastAttack;

    public LocalPlayer(Minecraft client, World world, ClientPlayHandler netHandler, StatsFile statsFile) {
        super(world, new GameProfile("Player"));
        this.client = client;
        this.netHandler = netHandler;
        this.statsFile = statsFile;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        ticksSinceLastAttack++;
    }

    /** Local follow-up of an attack: restarts the attack timer. */
    public void afterAttack() {
        ticksSinceLastAttack = 0;
    }
}
