// Stand-in for the game engine's yes/no screen, written from how this mod calls it.
package unnamed;

public class ConfirmScreen extends Screen {
    public final ConfirmCallback callback;
    public final String line1;
    public final int id;

    public ConfirmScreen(ConfirmCallback callback, String line1, String line2, int id) {
        this.callback = callback;
        this.line1 = line1;
        this.id = id;
    }

    /** The player presses the yes or the no button. */
    public void answer(boolean yes) {
        callback.onResult(yes, id);
    }
}
