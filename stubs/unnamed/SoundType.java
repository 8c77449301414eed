// Stand-in for the game engine's block sound, written from how this mod calls it.
package unnamed;

public class SoundType {
    private final String stepSound;
    private final float volume, pitch;

    public SoundType(String stepSound, float volume, float pitch) {
        this.stepSound = stepSound;
        this.volume = volume;
        this.pitch = pitch;
    }

    public String getStepSound() { return stepSound; }
    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
}
