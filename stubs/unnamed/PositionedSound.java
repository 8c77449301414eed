// Stand-in for the game engine's positioned sound, written from how this mod calls it.
package unnamed;

public class PositionedSound {
    public PositionedSound(ResourceLocation location, float volume, float pitch, float x, float y, float z) {
    }
}
