// Stand-in for the game engine's player profile, written from how this mod calls it.
package unnamed;

public class GameProfile {
    private final String name;

    public GameProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GameProfile && ((GameProfile) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
