// Stand-in for the game's window and game loop, and an example start that loads the mod the way the
// game would: a Swing window shows the current screen as the stand-in renderer draws it and hands
// mouse and key input on; the loop runs 20 ticks a second.
package unnamed;

import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.lwjgl.input.Keyboard;

import app.client.LauncherManager;
import app.gui.ClickGui;
import bridge.ScreenAdapter;

public class GameWindow extends JPanel {
    private final Minecraft mc = Minecraft.getMinecraft();
    private int button = -1;
    private long pressedAt;

    GameWindow() {
        setPreferredSize(new java.awt.Dimension(mc.displayWidth, mc.displayHeight));
        setFocusable(true);
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
                button = e.getButton() == MouseEvent.BUTTON3 ? 1 : e.getButton() == MouseEvent.BUTTON2 ? 2 : 0;
                pressedAt = System.currentTimeMillis();
                move(e);
                mc.pressMouse(button);
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                move(e);
                if (mc.currentScreen != null && button >= 0)
                    mc.currentScreen.mouseClickMove(e.getX(), e.getY(), button, System.currentTimeMillis() - pressedAt);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                move(e);
                if (mc.currentScreen != null)
                    mc.currentScreen.mouseReleased(e.getX(), e.getY(), button);
                button = -1;
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                move(e);
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                mc.pressKey(lwjglKey(e.getKeyCode()));
            }
        });
    }

    private void move(MouseEvent e) {
        // Panel pixels are passed through as they are, whereas the game divides mouse positions by
        // its GUI scale.
        mc.mouseX = e.getX();
        mc.mouseY = e.getY();
    }

    /** The game's key codes are LWJGL's: the AWT key is looked up by its name. */
    static int lwjglKey(int awtKey) {
        switch (awtKey) {
            case KeyEvent.VK_ESCAPE: return Keyboard.KEY_ESCAPE;
            case KeyEvent.VK_ENTER: return Keyboard.KEY_RETURN;
            case KeyEvent.VK_BACK_SPACE: return Keyboard.KEY_BACK;
            case KeyEvent.VK_SHIFT: return Keyboard.KEY_LSHIFT;
            case KeyEvent.VK_CONTROL: return Keyboard.KEY_LCONTROL;
            default: return Keyboard.getKeyIndex(KeyEvent.getKeyText(awtKey).toUpperCase().replace(' ', '_'));
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        mc.renderer.drawnText.clear();
        mc.displayWidth = getWidth();
        mc.displayHeight = getHeight();
        mc.renderer.setSize(getWidth(), getHeight());
        Screen screen = mc.currentScreen;
        if (screen != null) {
            // Screens get the panel's pixel size here, whereas the game sizes them by its scaled
            // GUI resolution.
            screen.setSize(getWidth(), getHeight());
            // Partial ticks are always 0 here, whereas the game passes the fraction of a tick
            // elapsed since the last one.
            screen.drawScreen(mc.mouseX, mc.mouseY, 0.0F);
            g.drawImage(mc.renderer.image, 0, 0, null);
        }
    }

    /** An overworld around the player, the mod loaded, its click GUI shown. */
    public static void main(String[] args) {
        Minecraft mc = Minecraft.getMinecraft();
        World world = new ClientWorld(new WorldInfo(args.length > 0 ? Long.parseLong(args[0]) : 1L, WorldType.DEFAULT, "", true), 0);
        Minecraft.world = world;
        Minecraft.player = mc.playerController.createContext(world, new StatsFile());
        Minecraft.player.setPosition(8.5, 64, 8.5);
        mc.keyBindings = new KeyBinding[] {new KeyBinding("key.jump"), new KeyBinding("key.sneak")};
        // The server's chunks reach the client cache around the player.
        LevelSource generator = world.provider.createChunkProvider();
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                Chunk sent = generator.getChunk(x, z);
                Chunk chunk = world.getChunkCache().loadChunk(x, z);
                chunk.setStorageArrays(sent.getSections());
                chunk.setHeightMap(sent.getHeightMap());
            }
        }
        LauncherManager.getInstance();
        mc.displayGuiScreen(new ScreenAdapter(ClickGui.getInstance()));
        // Ticks run on their own daemon thread, while painting and input stay on the Swing event
        // thread; the game does all three on one client thread.
        Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "game loop");
            t.setDaemon(true);
            return t;
        }).scheduleAtFixedRate(mc::runTick, 50, 50, TimeUnit.MILLISECONDS);
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Game (stand-in)");
            GameWindow panel = new GameWindow();
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(panel);
            frame.pack();
            frame.setVisible(true);
            panel.requestFocusInWindow();
            new Timer(50, e -> panel.repaint()).start();
        });
    }
}
