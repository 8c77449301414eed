// Stand-in for the game engine's input hook, written from how this mod calls it.
package unnamed;

/** Receives key and mouse presses made while no screen is open. */
public interface InputListener {
    void keyPressed(int keyCode);

    void mousePressed(int button);
}
