/*
 * Presents one of the mod's screens as a game screen: the game's size is copied into it before
 * init and before every draw, and each mouse and key event is passed on unchanged.
 */
package bridge;

/**
 * Shows one of the mod's screens (app.gui.Screen) as a game screen: the game's size and input are
 * handed on to it.
 */
public class ScreenAdapter extends unnamed.Screen {
    private final app.gui.Screen screen;

    public ScreenAdapter(app.gui.Screen screen) {
        this.screen = screen;
    }

    public app.gui.Screen getScreen() {
        return screen;
    }

    private void syncSize() {
        screen.width = width;
        screen.height = height;
    }

    @Override
    public void initGui() {
        // Copied first so the wrapped screen lays itself out with the game's current size.
        syncSize();
        screen.initGui();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Copied again each frame, so a resize after init reaches the wrapped screen.
        syncSize();
        screen.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public void mouseClicked(int mouseX, int mouseY, int button) {
        screen.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void mouseClickMove(int mouseX, int mouseY, int button, long timeSinceLastClick) {
        screen.mouseClickMove(mouseX, mouseY, button, timeSinceLastClick);
    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int button) {
        screen.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void keyTyped(char typedChar, int keyCode) {
        screen.keyTyped(typedChar, keyCode);
    }
}
