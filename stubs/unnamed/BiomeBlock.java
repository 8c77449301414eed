// Stand-in for the game engine's BIOME class (this mod calls it BiomeBlock), written from how this mod calls it.
package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BiomeBlock {
    private static final BiomeBlock[] BY_ID = new BiomeBlock[256];
    public static final BiomeBlock DEFAULT = new BiomeBlock(0);
    public static final BiomeBlock NETHER = new BiomeBlock(1);
    public static final BiomeBlock THE_END = new BiomeBlock(2);
    public static final BiomeBlock VOID = new BiomeBlock(3);

    public final int id;
    public final int biomeId;
    private final Map<EnumCreatureType, List<Object>> spawns = new EnumMap<>(EnumCreatureType.class);

    private BiomeBlock(int id) {
        this.id = id;
        this.biomeId = id;
        BY_ID[id] = this;
    }

    /** null for an unknown id. */
    public static BiomeBlock getBiome(int id) { return id >= 0 && id < BY_ID.length ? BY_ID[id] : null; }

    public static BiomeBlock getBiome(int id, BiomeBlock fallback) {
        BiomeBlock biome = getBiome(id);
        return biome == null ? fallback : biome;
    }

    /** This biome's own (initially empty) spawn list for the creature type. */
    public List<Object> getSpawnableList(EnumCreatureType type) { return spawns.computeIfAbsent(type, t -> new ArrayList<>()); }
}
