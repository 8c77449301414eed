// Stand-in for the game engine's single-biome source, written from how this mod calls it.
package unnamed;

public class FixedSkyRenderer extends SkyRenderer {
    public FixedSkyRenderer(BiomeBlock biome, float rainfall) {
        super(biome);
    }
}
