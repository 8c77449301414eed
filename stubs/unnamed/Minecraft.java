// Stand-in for the game engine's client, written from how this mod calls it.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public static World world;
    public static LocalPlayer player;

    public ClientPlayHandler netHandler = new ClientPlayHandler(this);
    public PlayerInteractionManager playerController = new PlayerInteractionManager(this, netHandler);
    public Screen currentScreen;
    public KeyBinding[] keyBindings = new KeyBinding[0];
    public Renderer renderer = new Renderer();
    public int displayWidth = 854;
    public int displayHeight = 480;
    public int mouseX;
    public int mouseY;
    public ServerData currentServerData;

    private final SoundHandler soundHandler = new SoundHandler();
    private final ResourcePackRepository resourcePackRepository = new ResourcePackRepository();
    private final List<InputListener> inputListeners = new CopyOnWriteArrayList<>();
    private long tickCount;

    private Minecraft() {
    }

    public static Minecraft getMinecraft() {
        return INSTANCE;
    }

    /** Shows a screen (null closes the current one). */
    public void displayGuiScreen(Screen screen) {
        currentScreen = screen;
        if (screen != null) {
            screen.setSize(displayWidth, displayHeight);
            screen.initGui();
        }
    }

    public ServerData getCurrentServerData() {
        return currentServerData;
    }

    public ResourcePackRepository getResourcePackRepository() {
        return resourcePackRepository;
    }

    public SoundHandler getSoundHandler() {
        return soundHandler;
    }

    /** One game tick: the world and the player advance, then everyone waiting for a tick wakes. */
    public void runTick() {
        World w = world;
        if (w != null)
            w.tick();
        LocalPlayer p = player;
        if (p != null)
            p.onUpdate();
        synchronized (this) {
            tickCount++;
            notifyAll();
        }
    }

    /** Blocks until the next runTick has finished. */
    public synchronized void awaitTick() throws InterruptedException {
        long start = tickCount;
        while (tickCount == start)
            wait();
    }

    public void addInputListener(InputListener listener) {
        inputListeners.add(listener);
    }

    /** A key press goes to the open screen, or else to every input listener. */
    public void pressKey(int keyCode) {
        Screen screen = currentScreen;
        if (screen != null)
            screen.keyTyped('\0', keyCode);
        else
            for (InputListener l : inputListeners)
                l.keyPressed(keyCode);
    }

    /** A mouse press goes to the open screen (at the mouse position), or else to every input listener. */
    public void pressMouse(int button) {
        Screen screen = currentScreen;
        if (screen != null)
            screen.mouseClicked(mouseX, mouseY, button);
        else
            for (InputListener l : inputListeners)
                l.mousePressed(button);
    }
}
