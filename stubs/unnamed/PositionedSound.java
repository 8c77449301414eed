// Stand-in for the game engine's positioned sound, written from how this mod calls it.
package unnamed;

public class PositionedSound {
    public final ResourceLocation location;
    public final float volume;
    public final float pitch;
    public final float x;
    public final float y;
    public final float z;

    public PositionedSound(ResourceLocation location, float volume, float pitch, float x, float y, float z) {
        this.location = location;
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
