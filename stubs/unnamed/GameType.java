// Stand-in for the game engine's game modes, written from how this mod calls it.
package unnamed;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    public void configureCapabilities(Capabilities c) {
        c.isCreativeMode = this == CREATIVE;
        c.allowEdit = !isAdventure();
    }

    /** Adventure and spectator may not edit the world freely. */
    public boolean isAdventure() {
        return this == ADVENTURE || this == SPECTATOR;
    }

    public boolean isCreative() {
        return this == CREATIVE;
    }

    public boolean isSurvivalOrAdventure() {
        return this == SURVIVAL || this == ADVENTURE;
    }
}
