// Stand-in for the game engine's block constants, written from how this mod calls it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Blocks {
    static final List<Biome> ALL = new ArrayList<>();

    public static final Biome AIR = reg(new Biome("air", Material.AIR).setHardness(0.0F));
    /**
     * Each block not given setHardness here keeps the stub's default hardness of 1, unlike the
     * engine, whose values differ by block (stone 1.5, dirt 0.5, web 4).
     */
    public static final Biome STONE = reg(new Biome("stone", Material.ROCK));
    public static final Biome DIRT = reg(new Biome("dirt", Material.GROUND));
    public static final Biome filler = reg(new Biome("filler", Material.ROCK));
    public static final Biome DEBUG_FLOOR = filler;
    public static final Biome web = reg(new Biome("web", Material.PLANTS));
    public static final Biome tallgrass = reg(new Biome("tallgrass", Material.PLANTS).setHardness(0.0F));
    public static final Biome vine = reg(new Biome("vine", Material.PLANTS));
    public static final Biome tripwire = reg(new Biome("tripwire", Material.PLANTS).setHardness(0.0F));
    public static final Biome wool = reg(new Biome("wool", Material.GROUND));
    public static final Biome redstoneWire = reg(new Biome("redstoneWire", Material.PLANTS).setHardness(0.0F));
    public static final Biome oreBlock = reg(new Biome("oreBlock", Material.ROCK));
    public static final Biome netherrack = reg(new Biome("netherrack", Material.ROCK));
    public static final Biome springLava = reg(light(new Biome("springLava", Material.LAVA)));
    public static final Biome glowstone = reg(light(new Biome("glowstone", Material.ROCK)));
    public static final Biome lavaFlowing = reg(light(new Biome("lavaFlowing", Material.LAVA)));
    public static final Biome lava = reg(light(new Biome("lava", Material.LAVA)));
    public static final Biome gravel = reg(new Biome("gravel", Material.SAND));
    public static final Biome sand = reg(new Biome("sand", Material.SAND));
    public static final Biome bedrock = reg(new Biome("bedrock", Material.ROCK).setHardness(-1.0F));
    public static final Biome netherBrick = reg(new Biome("netherBrick", Material.ROCK));

    /** Loads this class; Biome calls it so that air is always the first block made. */
    static void init() {}

    private static Biome light(Biome block) {
        block.lightValue = 15;
        return block;
    }

    private static Biome reg(Biome block) {
        ALL.add(block);
        return block;
    }
}
