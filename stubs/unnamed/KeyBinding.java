// Stand-in for the game engine's key binding, written from how this mod calls it.
package unnamed;

public class KeyBinding {
    private final String name;
    public boolean pressed;

    public KeyBinding(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
