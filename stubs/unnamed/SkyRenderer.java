// Stand-in for the game engine's per-dimension biome source (the mod's Dimension keeps it as its
// "skyRenderer"), written from how this mod calls it. The world's biomes come from it.
package unnamed;

public class SkyRenderer extends BiomeProvider {
    public SkyRenderer(World world) {
        super(BiomeBlock.DEFAULT);
    }

    SkyRenderer(BiomeBlock biome) {
        super(biome);
    }
}
