// Stand-in for the game engine's translated chat message, written from how this mod calls it.
package unnamed;

import java.util.Arrays;

public class TranslatableComponent extends ChatComponent {
    public final String key;
    public final Object[] args;

    public TranslatableComponent(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String toString() {
        return key + Arrays.toString(args);
    }
}
