// Stand-in for the game engine's renderer, written from how this mod calls it: draw calls go to a
// Java2D image (nothing opens a window), and every string drawn is recorded for tests to read.
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Renderer {
    public BufferedImage image;
    public final List<String> drawnText = new ArrayList<>();
    private final Map<String, BufferedImage> textures = new HashMap<>();

    public Renderer() {
        setSize(854, 480);
    }

    public synchronized void setSize(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    private Graphics2D graphics() {
        return image.createGraphics();
    }

    /** Fills the rectangle with a vertical gradient between two ARGB colours. */
    public synchronized void drawGradientRect(int left, int top, int right, int bottom, int topColor, int bottomColor) {
        Graphics2D g = graphics();
        g.setPaint(new GradientPaint(0, top, new Color(topColor, true), 0, bottom, new Color(bottomColor, true)));
        g.fillRect(left, top, right - left, bottom - top);
        g.dispose();
    }

    /** Draws text with its top-left corner at x, y; "§" + a letter changes the style (l bold). */
    public synchronized void drawString(String text, int x, int y, int color) {
        drawnText.add(text);
        Graphics2D g = graphics();
        boolean bold = text.contains("\u00a7l");
        g.setFont(new Font(Font.SANS_SERIF, bold ? Font.BOLD : Font.PLAIN, 9));
        g.setColor(new Color(color, true));
        g.drawString(text.replaceAll("\u00a7.", ""), x, y + 8);
        g.dispose();
    }

    /** Draws the w x h part at u, v of the texture (an image on the class path) at x, y. */
    public synchronized void drawTexturedRect(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        BufferedImage tex = textures.computeIfAbsent(texture.getPath(), Renderer::load);
        Graphics2D g = graphics();
        g.drawImage(tex, x, y, x + width, y + height, u, v, u + width, v + height, null);
        g.dispose();
    }

    private static BufferedImage load(String path) {
        try (InputStream in = Renderer.class.getResourceAsStream("/" + path)) {
            if (in == null) {
                throw new IllegalArgumentException("no texture " + path);
            }
            return ImageIO.read(in);
        } catch (IOException e) {
            throw new IllegalArgumentException("unreadable texture " + path, e);
        }
    }

    /** Darkens the whole image, as behind a screen. */
    public synchronized void drawDefaultBackground() {
        drawGradientRect(0, 0, image.getWidth(), image.getHeight(), 0xC0101010, 0xD0101010);
    }

    /** Draws the screen title centred at the top. */
    public synchronized void drawTitle(String title) {
        Graphics2D g = graphics();
        int w = g.getFontMetrics(new Font(Font.SANS_SERIF, Font.BOLD, 9)).stringWidth(title);
        g.dispose();
        drawString("\u00a7l" + title, (image.getWidth() - w) / 2, 4);
        drawnText.set(drawnText.size() - 1, title);
    }

    private void drawString(String text, int x, int y) {
        drawString(text, x, y, 0xFFFFFFFF);
    }
}
