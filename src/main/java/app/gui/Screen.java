package app.gui;

import app.client.LauncherManager;

import org.lwjgl.input.Keyboard;

public class Screen {
    public int width;
    public int height;
    
    public void initGui() {}
    
    public void keyTyped(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
          LauncherManager.getInstance().getProfile().closeScreen();
        }
    }
    
    public void drawBackground() {
        LauncherManager.getInstance().getProfile().drawBackground();
    }
    
    public void drawRect(int left, int top, int right, int bottom, int topColor, int bottomColor) {
        LauncherManager.getInstance().getProfile().drawRect(left, top, right, bottom, topColor, bottomColor);
    }
    
    public void drawString(String text, int x, int y, int color) {
        LauncherManager.getInstance().getProfile().drawString(text, x, y, color);
    }
    
    public void drawTitle(String title) {
        LauncherManager.getInstance().getProfile().drawTitle(title);
    }
    
    public void drawTexturedRect(int x, int y, int u, int v, int width, int height) {
        LauncherManager.getInstance().getProfile().drawTexturedRect(x, y, u, v, width, height);
    }
    
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {}
    
    public void mouseClicked(int mouseX, int mouseY, int button) {}
    
    public void mouseClickMove(int mouseX, int mouseY, int button, long timeSinceLastClick) {}
    
    public void mouseReleased(int mouseX, int mouseY, int button) {}
}
