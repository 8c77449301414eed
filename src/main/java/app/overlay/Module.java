package app.overlay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import app.gui.ClickGui;
import miner.Bot;
import miner.ShaftMiner;
import miner.SphereMiner;

/**
 * A toggleable feature shown in the click GUI. Each factory returns the same module every time it
 * is called, so the enabled state and the key binding survive a rebuilt GUI. A module that runs a
 * bot starts a thread when enabled; the thread calls the bot's run() again and again, a game tick
 * apart, until the module is disabled (a run() already started is finished, a failing run() disables the module). Key codes: 0 unbound, below 256 a keyboard key code, 1000 + n mouse button n.
 */
public class Module {
    private static final Logger LOG = LogManager.getLogger(Module.class);
    private static final Map<String, Module> MODULES = new LinkedHashMap<>();

    private final String name;
    private final Supplier<Runnable> botFactory;
    private volatile boolean enabled;
    private volatile int keyCode;
    private volatile Thread worker;

    private Module(String name, Supplier<Runnable> botFactory) {
        this.name = name;
        this.botFactory = botFactory;
    }

    private static synchronized Module get(String name, Supplier<Runnable> botFactory) {
        return MODULES.computeIfAbsent(name, n -> new Module(n, botFactory));
    }

    private static Module get(String name) {
        return get(name, null);
    }

    /** Every module made so far, in the order their factories were first called. */
    public static synchronized List<Module> all() {
        return new ArrayList<>(MODULES.values());
    }

    public static Module tab1Module1() { return get("tab1Module1"); }
    public static Module tab1Module2() { return get("tab1Module2"); }
    public static Module tab1Module3() { return get("tab1Module3"); }
    public static Module tab1Module4() { return get("tab1Module4"); }
    public static Module tab1Module5() { return get("tab1Module5"); }
    public static Module tab1Module6() { return get("tab1Module6"); }
    public static Module tab1Module7() { return get("tab1Module7"); }
    public static Module tab2Module1() { return get("tab2Module1"); }
    public static Module tab2Module2() { return get("tab2Module2"); }
    public static Module tab2Module3() { return get("tab2Module3"); }
    public static Module tab2Module4() { return get("tab2Module4"); }
    public static Module tab2Module5() { return get("tab2Module5"); }
    public static Module tab3Module1() { return get("tab3Module1"); }
    public static Module tab3Module2() { return get("tab3Module2"); }
    public static Module tab3Module3() { return get("tab3Module3"); }
    public static Module tab4Module1() { return get("tab4Module1"); }
    public static Module tab4Module2() { return get("tab4Module2"); }
    public static Module tab4Module3() { return get("tab4Module3"); }
    public static Module tab5Module1() { return get("ShaftMiner", ShaftMiner::new); }
    public static Module tab5Module2() { return get("SphereMiner", SphereMiner::new); }
    public static Module tab5Module3() { return get("tab5Module3"); }
    public static Module tab5Module4() { return get("tab5Module4"); }
    public static Module tab5Module5() { return get("tab5Module5"); }
    public static Module tab5Module6() { return get("tab5Module6"); }
    public static Module tab5Module7() { return get("tab5Module7"); }
    public static Module tab5Module8() { return get("tab5Module8"); }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Switches the module on or off; a bot module starts or stops its thread. */
    public synchronized void toggle() {
        enabled = !enabled;
        if (botFactory == null) {
            return;
        }
        if (enabled) {
            Runnable bot = botFactory.get();
            Thread t = new Thread(() -> runBot(bot), name);
            t.setDaemon(true);
            worker = t;
            t.start();
        } else {
            // Not interrupted: the bot's waits on game ticks would return at once and its loops
            // would spin; the current run() ends with the game and no new run() starts.
            worker = null;
        }
    }

    private void runBot(Runnable bot) {
        while (worker == Thread.currentThread()) {
            try {
                bot.run();
                Bot.tick(); // one game tick between runs, so a run that returns at once does not spin
            } catch (RuntimeException e) {
                if (worker == Thread.currentThread()) {
                    // A failing bot would fail again at once: stop it instead of spinning.
                    LOG.error("{} stopped", name, e);
                    synchronized (this) {
                        if (worker == Thread.currentThread()) {
                            worker = null;
                            enabled = false;
                        }
                    }
                }
                return;
            }
        }
    }

    public boolean isBindable() {
        return true;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    /** Modules draw no settings of their own: the settings block is 0 pixels high. */
    public int drawSettings(ClickGui gui, int x, int y, boolean refresh) {
        return 0;
    }

    public void mouseClicked(int mouseX, int mouseY, int button) {
    }

    public void mouseDragged(int mouseX, int mouseY, int button, long timeSinceLastClick) {
    }

    public void mouseReleased(int mouseX, int mouseY, int button) {
    }
}
