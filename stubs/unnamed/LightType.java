// Stand-in for the game engine's light kinds, written from how this mod calls it.
package unnamed;

public enum LightType {
    SKY(15), BLOCK(0);

    /** Light of a position that has no stored value. */
    public final int defaultLightValue;

    LightType(int defaultLightValue) { this.defaultLightValue = defaultLightValue; }
}
