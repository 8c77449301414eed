/*
 * Drives the shared click GUI through a ScreenAdapter at 640 by 480 and checks what it draws into
 * mc.renderer, using both the recorded text and the pixel colours. It also checks how clicks,
 * drags and key presses change modules and the saved config. show() clears the selected module and
 * re-initialises the screen before each test. Module state, key bindings and panel positions live
 * on shared instances, so the tests toggle modules back and clear the key codes they set. rowY
 * turns a row index into a click height, and configFile keeps one config path for the whole run.
 */
package app.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;

import app.client.LauncherManager;
import app.overlay.Module;
import bridge.ScreenAdapter;
import unnamed.Minecraft;

/** The click GUI shown by the game stand-in, drawn into the renderer's image. */
public class ClickGuiTest {
    /**
     * Key of the object in the saved config that holds panel positions such as tab2x and tab2y.
     */
    static final String SETTINGS = "MDI1OGFjOWZmNTQyYzM5N2U1Y2VjZTllNmM4ZjQ1YzM1NzA5";
    static final String[] TITLES = { "YjAwYTllMzc1OWIyMGEzMTMyN2VkZTU5M2M3Y2JiZjFmZDcyNjhmYjdk",
            "OTI1Y2EwYTQ5ODQ3YzQ5YWQwMWM4ODZlYWQwZjE1MTIwMDk4MDAz", "OWI5MTQ1OTMzYmNmZWMwODhmY2UzODk1MDgyNDlhYTY5",
            "OTY1NWU1ZmQyM2Q3M2MwMDRjNjJlZWRhMzI4YThmYzkzNDk4Y2U4ZGEz", "OWUxMTE1ZDJkZDBmZmZlOGE2MzgwOGE3NmY4Zjg4ODQ4MThj" };
    static final String TITLE = "OWU4Yjg2ZjRhOWY0ZjkyNjljNTViZWZiNWQ4YjNjN2MxYWJjZDgw";

    Minecraft mc;
    ClickGui gui;

    /** The config file every test of this run uses (the property is read when the config is first loaded). */
    static File configFile() throws IOException {
        String path = System.getProperty(LauncherManager.CONFIG_PROPERTY);
        if (path == null) {
            File f = File.createTempFile("config", ".json");
            // Deleting the temporary file keeps just its unique name, so the config file exists
            // only after the first save.
            f.delete();
            f.deleteOnExit();
            path = f.getPath();
            System.setProperty(LauncherManager.CONFIG_PROPERTY, path);
        }
        return new File(path);
    }

    /**
     * Runs before any test, so the property is set before anything loads the config.
     */
    @BeforeClass
    public static void pointConfig() throws IOException {
        configFile();
    }

    @Before
    public void show() {
        mc = Minecraft.getMinecraft();
        mc.renderer.setSize(640, 480);
        gui = ClickGui.getInstance();
        // The GUI is a shared instance, so clearing the selection closes any settings view left
        // open by an earlier test.
        gui.setSelectedModule(null);
        mc.displayGuiScreen(new ScreenAdapter(gui));
        mc.currentScreen.width = 640;
        mc.currentScreen.height = 480;
        mc.currentScreen.initGui();
    }

    void draw() {
        // Clearing the recorded text first means assertions see only what this frame drew.
        mc.renderer.drawnText.clear();
        mc.currentScreen.drawScreen(0, 0, 0f);
    }

    /**
     * Gives a y inside module row `row` of a panel at the default top of 18: 25 down to the first
     * row, 15 per row, plus 2 to land inside it. Row 0 gives 45, row 1 gives 60 and row 2 gives
     * 75.
     */
    static int rowY(int row) {
        return 18 + 25 + 15 * row + 2;
    }

    @Test
    public void drawsFivePanelsWithModulesTitleAndFlags() {
        draw();
        for (String t : TITLES) {
            assertTrue(t, mc.renderer.drawnText.contains("\u00a7l" + t));
        }
        // Counts only modules whose names appear in the drawn text, so a module that is not drawn,
        // or is drawn under another name, lowers the count below 26.
        assertEquals(26, Module.all().stream().filter(m -> mc.renderer.drawnText.contains(m.getName())).count());
        assertTrue(mc.renderer.drawnText.contains("ShaftMiner"));
        assertTrue(mc.renderer.drawnText.contains("SphereMiner"));
        assertTrue(mc.renderer.drawnText.contains(TITLE));
        // the current language's flag ("en" at x 600..620, "fr" at 620..640) is drawn lighter than the other
        int current = LauncherManager.getInstance().getLanguage().equals("en") ? 605 : 625;
        int other = current == 605 ? 625 : 605;
        assertTrue(red(current, 8) > red(other, 8));
    }

    int red(int x, int y) {
        // Takes bits 16 to 23 of the ARGB pixel, its red channel; the lighter flag has the higher
        // value.
        return (mc.renderer.image.getRGB(x, y) >> 16) & 0xFF;
    }

    boolean rowHasSchemeColour(int panelX, int y) {
        // Scans x from panelX+5 to panelX+89 and y from 3 above to 11 below the row for a pixel
        // exactly equal to the colour scheme's RGB. Only an exact match counts, so a blended pixel
        // near the colour does not.
        int rgb = LauncherManager.getInstance().getRemoteConfig().getColor().getRGB();
        for (int x = panelX + 5; x < panelX + 90; x++)
            for (int yy = y - 3; yy < y + 12; yy++)
                if (mc.renderer.image.getRGB(x, yy) == rgb) return true;
        return false;
    }

    @Test
    public void leftClickTogglesAndEnabledIsDrawnInSchemeColour() {
        Module m = Module.tab1Module1();
        boolean before = m.isEnabled();
        // x 232 lies in the panel whose left edge is at 227, the same x that is later passed to
        // rowHasSchemeColour.
        gui.mouseClicked(232, rowY(0), 0);
        assertEquals(!before, m.isEnabled());
        draw();
        // The test compares against isEnabled rather than true, so it holds whatever state the
        // shared module started in.
        assertEquals(m.isEnabled(), rowHasSchemeColour(227, rowY(0)));
        gui.mouseClicked(232, rowY(0), 0);
        draw();
        assertEquals(before, m.isEnabled());
        assertEquals(m.isEnabled(), rowHasSchemeColour(227, rowY(0)));
    }

    @Test
    public void settingsBindKeyMouseEscapeAndBoundKeyTogglesInGame() {
        Module m = Module.tab4Module2();
        gui.mouseClicked(344, rowY(1), 1); // right click opens the settings
        draw();
        assertTrue(mc.renderer.drawnText.contains("\u00a7l" + m.getName()));
        gui.mouseClicked(320, 55, 0); // the bind box
        mc.pressKey(30);
        assertEquals(30, m.getKeyCode());
        gui.mouseClicked(320, 55, 0);
        mc.mouseX = 320;
        mc.mouseY = 55;
        mc.pressMouse(2); // a mouse button while waiting
        // Mouse buttons are stored as 1000 plus the button number: button 2 gives 1002, and button
        // 1 gives 1001 further down.
        assertEquals(1002, m.getKeyCode());
        gui.mouseClicked(320, 55, 0);
        mc.pressKey(1); // Escape clears
        assertEquals(0, m.getKeyCode());
        // Escape while waiting for a key only clears the binding; the GUI itself stays open.
        assertSame(gui, ((ScreenAdapter) mc.currentScreen).getScreen());
        gui.mouseClicked(320, 55, 0);
        // Binds key 48, which is pressed later in game once the GUI has closed.
        mc.pressKey(48);
        gui.mouseClicked(5, 5, 0); // outside closes the settings
        draw();
        assertTrue(mc.renderer.drawnText.contains("\u00a7l" + TITLES[3]));

        // the arrow also opens the settings; bind mouse button 1 there
        Module arrowed = Module.tab4Module3();
        // Left click on the arrow at x 439, in row 2 of the fourth panel.
        gui.mouseClicked(439, rowY(2), 0);
        draw();
        assertTrue(mc.renderer.drawnText.contains("\u00a7l" + arrowed.getName()));
        gui.mouseClicked(320, 55, 0);
        gui.mouseClicked(330, 60, 1);
        assertEquals(1001, arrowed.getKeyCode());
        // A click away from the settings closes them before Escape is tested.
        gui.mouseClicked(600, 5, 0);

        mc.pressKey(1); // Escape with no module selected closes the GUI: in game now
        assertNull(mc.currentScreen);
        boolean before = m.isEnabled();
        // With no screen open, the bound key 48 toggles m; key 47 is not bound, so m keeps its new
        // state.
        mc.pressKey(48);
        assertEquals(!before, m.isEnabled());
        mc.pressKey(47);
        assertEquals(!before, m.isEnabled());
        boolean arrowedBefore = arrowed.isEnabled();
        mc.pressMouse(1);
        assertEquals(!arrowedBefore, arrowed.isEnabled());
        // These presses toggle both modules back, and the key codes are cleared so that later
        // tests start with no bindings.
        mc.pressKey(48);
        mc.pressMouse(1);
        m.setKeyCode(0);
        arrowed.setKeyCode(0);
    }

    @Test
    public void draggedPanelMovesAndItsPositionIsSaved() throws IOException {
        gui.mouseClicked(10, 20, 0); // title bar of panel 2 (x 3, y 18)
        // A drag by (50, 100) moves panel 2 from (3, 18) to (53, 118). mouseReleased then saves
        // the new position, which the assertions read back as 53 and 118.
        gui.mouseClickMove(60, 120, 0, 50L);
        gui.mouseReleased(60, 120, 0);
        JsonObject saved = Json.parse(new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8)).asObject();
        JsonObject settings = saved.get(SETTINGS).asObject();
        assertEquals(53, settings.getInt("tab2x", -1));
        assertEquals(118, settings.getInt("tab2y", -1));
        // the first module row now sits under the moved title bar
        Module m = Module.tab2Module1();
        boolean before = m.isEnabled();
        // The first row now starts 27 below the moved title bar, at y 145, matching rowY(0) - 18 +
        // 118.
        gui.mouseClicked(58, 118 + 27, 0);
        assertEquals(!before, m.isEnabled());
        gui.mouseClicked(58, 118 + 27, 0);
        gui.mouseClicked(8, rowY(0), 0); // nothing left at the old place
        assertEquals(before, m.isEnabled());
    }

    @Test
    public void escapeWithoutSelectionClosesTheScreen() {
        // A right click on row 2 of the panel at x 227 opens that module's settings, so the first
        // Escape has something to leave.
        gui.mouseClicked(232, rowY(2), 1);
        mc.pressKey(1); // first Escape only leaves the settings
        assertSame(gui, ((ScreenAdapter) mc.currentScreen).getScreen());
        mc.pressKey(1);
        assertNull(mc.currentScreen);
    }
}
