// Stand-in for the game engine's translation lookup, written from how this mod calls it.
package unnamed;

public class I18n {
    /** The stand-in has no language files: the key is returned unchanged. */
    public static String format(String key, Object... args) {
        return key;
    }
}
