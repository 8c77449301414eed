// Stand-in for the game engine's translated chat message, written from how this mod calls it.
package unnamed;

public class TranslatableComponent extends ChatComponent {
    public final String key;
    public final Object[] args;

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }
}
