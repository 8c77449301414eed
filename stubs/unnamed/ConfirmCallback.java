// Stand-in for the game engine's yes/no answer callback, written from how this mod calls it.
package unnamed;

public interface ConfirmCallback {
    void onResult(boolean accepted, int id);
}
