// Stand-in for the game engine's world generation flag, written from how this mod calls it.
package unnamed;

public class GenerationFlags {
    /** Raised while a chunk is being populated. */
    public static boolean populating;
}
