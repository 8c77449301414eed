// Stand-in for the game engine's per-dimension biome source (the mod's Dimension keeps it as its
// "skyRenderer"), written from how this mod calls it. The world's biomes come from it.
package unnamed;

public class SkyRenderer extends BiomeProvider {
    final World world;

    public SkyRenderer(World world) {
        super(BiomeBlock.DEFAULT);
        this.world = world;
    }

    SkyRenderer(BiomeBlock biome) {
        super(biome);
        this.world = null;
    }
}
