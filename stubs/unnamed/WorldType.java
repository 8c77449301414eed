// Stand-in for the game engine's world types, written from how this mod calls it.
package unnamed;

public class WorldType {
    public static final WorldType DEFAULT = new WorldType("default");
    public static final WorldType FLAT = new WorldType("flat");
    public static final WorldType LARGE_BIOMES = new WorldType("largeBiomes");
    public static final WorldType DEBUG_ALL_BLOCK_STATES = new WorldType("debug");
    public static final WorldType DEBUG = DEBUG_ALL_BLOCK_STATES;

    private final String name;

    private WorldType(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
