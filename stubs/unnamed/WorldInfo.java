// Stand-in for the game engine's world info, written from how this mod calls it.
package unnamed;

public class WorldInfo {
    private final long seed;
    private final WorldType type;
    private final String generatorName;
    private final boolean generatorOptions;

    public WorldInfo(long seed, WorldType type, String generatorName, boolean generatorOptions) {
        this.seed = seed;
        this.type = type;
        this.generatorName = generatorName;
        this.generatorOptions = generatorOptions;
    }

    public long getSeed() { return seed; }
    public WorldType getTerrainType() { return type; }
    public String getGeneratorName() { return generatorName; }
    /** Whether structures are generated. */
    public boolean getGeneratorOptions() { return generatorOptions; }
}
