// Stand-in for the game engine's per-server resource pack choice, written from how this mod calls it.
package unnamed;

public enum ResourceMode {
    ENABLED, DISABLED, PROMPT
}
