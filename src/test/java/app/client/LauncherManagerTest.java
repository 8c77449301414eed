/*
 * Checks that clicking a language flag in the click GUI changes the launcher's language and the
 * locale, and writes the choice to the JSON config file named by the config property. It also
 * checks that a newly built LauncherManager reads that choice back. The GUI is shown through a
 * ScreenAdapter at 640 by 480, and the two flags are clicked in turn: "fr" first, then "en".
 */
package app.client;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.eclipsesource.json.Json;

import app.gui.ClickGui;
import app.text.LocaleStrings;
import bridge.ScreenAdapter;
import unnamed.Minecraft;

/** The other flag switches the language, saves it, and the next start reads it back. */
public class LauncherManagerTest {
    @Test
    public void otherFlagSwitchesLanguageSavesAndNextStartReadsIt() throws Exception {
        // A path already set by an earlier test in the same JVM is reused, so every test writes to
        // one file; only when none is set is a fresh temporary name chosen.
        if (System.getProperty(LauncherManager.CONFIG_PROPERTY) == null) {
            File f = File.createTempFile("config", ".json");
            // Deleting the new file keeps only its unique name, so the config starts absent;
            // deleteOnExit removes whatever the saves write there later.
            f.delete();
            f.deleteOnExit();
            System.setProperty(LauncherManager.CONFIG_PROPERTY, f.getPath());
        }
        File config = new File(System.getProperty(LauncherManager.CONFIG_PROPERTY));
        Minecraft mc = Minecraft.getMinecraft();
        ClickGui gui = ClickGui.getInstance();
        gui.setSelectedModule(null);
        mc.displayGuiScreen(new ScreenAdapter(gui));
        mc.currentScreen.width = 640;
        mc.currentScreen.height = 480;
        mc.currentScreen.initGui();
        LauncherManager lm = LauncherManager.getInstance();
        for (String lang : new String[] { "fr", "en" }) {
            // flags: "en" at x 600..620, "fr" at 620..640, y 0..17
            gui.mouseClicked(lang.equals("fr") ? 630 : 610, 5, 0);
            assertEquals(lang, lm.getLanguage());
            assertEquals(lang, LocaleStrings.getInstance().getLocale());
            String saved = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
            assertEquals(lang, Json.parse(saved).asObject().getString("language", null));
            // Setting the locale to a value neither flag uses means the next two assertions prove
            // that building a new LauncherManager restores the locale from the file.
            LocaleStrings.getInstance().setLocale("xx");
            assertEquals(lang, new LauncherManager().getLanguage()); // the next start
            assertEquals(lang, LocaleStrings.getInstance().getLocale());
        }
        // After the loop the language is "en", and x 610 lies inside the "en" flag.
        gui.mouseClicked(610, 5, 0); // the flag of the current language changes nothing
        assertEquals("en", lm.getLanguage());
    }
}
