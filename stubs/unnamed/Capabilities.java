// Stand-in for the game engine's player capabilities, written from how this mod calls it.
package unnamed;

public class Capabilities {
    public boolean disableDamage;
    public boolean isFlying;
    public boolean allowFlying;
    public boolean isCreativeMode;
    public boolean allowEdit = true;
}
