// Stand-in for the game engine's world types, written from how this mod calls it.
package unnamed;

public class WorldType {
    public static final WorldType DEFAULT = new WorldType();
    public static final WorldType FLAT = new WorldType();
    public static final WorldType LARGE_BIOMES = new WorldType();
    public static final WorldType DEBUG_ALL_BLOCK_STATES = new WorldType();
    public static final WorldType DEBUG = DEBUG_ALL_BLOCK_STATES;
}
