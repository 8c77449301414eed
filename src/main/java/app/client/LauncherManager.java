package app.client;

import java.awt.Color;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import app.model.ColorScheme;
import app.overlay.Module;
import app.text.LocaleStrings;
import bridge.ClientProfile;
import bridge.LocalStore;
import unnamed.InputListener;
import unnamed.Minecraft;

/**
 * The mod's client core: the JSON config file, the language, the colour scheme, and the bridge
 * objects that talk to the game. The config file is at the path of the system property
 * {@value #CONFIG_PROPERTY} (default {@value #DEFAULT_CONFIG} in the working directory); it is read
 * on first use and written by saveConfig(). The singleton registers the mod's input listener with
 * the game: a key or mouse button pressed outside a screen toggles every module bound to it.
 */
public class LauncherManager {
    public static final String CONFIG_PROPERTY = "app.config";
    public static final String DEFAULT_CONFIG = "config.json";
    private static final String LANGUAGE_KEY = "language";
    private static final String COLOR_KEY = "color";
    private static final String DEFAULT_LANGUAGE = "en";
    private static final int DEFAULT_COLOR = 0x3C8CDC;

    private static LauncherManager instance;

    private Path configPath;
    private JsonObject config;
    private final ClientProfile profile = new ClientProfile();
    private final LocalStore localStore = new LocalStore();

    /** A fresh start: the config is read again from the configured path on first use. */
    LauncherManager() {
    }

    public static synchronized LauncherManager getInstance() {
        if (instance == null) {
            instance = new LauncherManager();
            Minecraft.getMinecraft().addInputListener(new InputListener() {
                @Override
                public void keyPressed(int keyCode) {
                    toggleBound(keyCode);
                }

                @Override
                public void mousePressed(int button) {
                    toggleBound(1000 + button);
                }
            });
        }
        return instance;
    }

    private static void toggleBound(int keyCode) {
        if (keyCode == 0) {
            return;
        }
        for (Module module : Module.all()) {
            if (module.getKeyCode() == keyCode) {
                module.toggle();
            }
        }
    }

    /**
     * The config object; read from the file on first use (empty when there is no file), which also
     * sets the LocaleStrings locale to the saved language.
     */
    public synchronized JsonObject getConfig() {
        if (config == null) {
            configPath = Paths.get(System.getProperty(CONFIG_PROPERTY, DEFAULT_CONFIG));
            config = new JsonObject();
            if (Files.exists(configPath)) {
                try (Reader in = Files.newBufferedReader(configPath, StandardCharsets.UTF_8)) {
                    JsonValue value = Json.parse(in);
                    if (value.isObject()) {
                        config = value.asObject();
                    }
                } catch (IOException | RuntimeException e) {
                    // An unreadable file gives an empty config; the next save replaces it.
                    config = new JsonObject();
                }
            }
            LocaleStrings.getInstance().setLocale(config.getString(LANGUAGE_KEY, DEFAULT_LANGUAGE));
        }
        return config;
    }

    /** Writes the config object to the config file. */
    public synchronized void saveConfig() {
        try {
            JsonObject current = getConfig();
            Path parent = configPath.toAbsolutePath().getParent();
            if (parent != null) {
                Files.createDirectories(parent);
            }
            try (Writer out = Files.newBufferedWriter(configPath, StandardCharsets.UTF_8)) {
                current.writeTo(out);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getLanguage() {
        return getConfig().getString(LANGUAGE_KEY, DEFAULT_LANGUAGE);
    }

    /** Records the language in the config; saveConfig() makes it last to the next start. */
    public void setLanguage(String language) {
        getConfig().set(LANGUAGE_KEY, language);
    }

    /** The GUI colours: the config's colour (0xRRGGBB) or the default blue. */
    public ColorScheme getRemoteConfig() {
        return new ColorScheme(new Color(getConfig().getInt(COLOR_KEY, DEFAULT_COLOR)));
    }

    public ClientProfile getProfile() {
        return profile;
    }

    public LocalStore getLocalStore() {
        return localStore;
    }
}
