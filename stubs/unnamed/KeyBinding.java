// Stand-in for the game engine's key binding, written from how this mod calls it.
package unnamed;

public class KeyBinding {
    private final String name;
    public final int keyCode;
    public boolean pressed;

    public KeyBinding(String name, int keyCode) {
        this.name = name;
        this.keyCode = keyCode;
    }

    public String getName() {
        return name;
    }
}
