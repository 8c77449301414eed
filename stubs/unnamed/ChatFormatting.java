// Stand-in for the game engine's chat colours, written from how this mod calls it.
package unnamed;

public enum ChatFormatting {
    GRAY
}
