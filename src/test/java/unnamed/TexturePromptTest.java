/*
 * Tests the server resource-pack prompt. Running TexturePromptTask opens a ConfirmScreen.
 * Answering it closes the screen and sends ResourcePackStatusPacket actions through
 * ClientPlayHandler. It also stores the choice as a ResourceMode on the current ServerData, which
 * goes into the static ServerList. After a yes, a further packet reports how the pack download
 * ends once its future completes. The tests read the sent packets back from net.sent and complete
 * that future by hand.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import static unnamed.ResourcePackAction.*;

public class TexturePromptTest {
    private static final String URL = "http://127.0.0.1/pack.zip";
    private final Minecraft mc = Minecraft.getMinecraft();
    private final ClientPlayHandler net = new ClientPlayHandler(mc);
    private final ServerData entry = new ServerData("local", "127.0.0.1");

    @Before
    public void setUp() {
        // ServerList.servers is static and outlives each test, so it is cleared to make index 0
        // the entry saved by this test.
        ServerList.servers.clear();
        mc.currentServerData = entry;
    }

    private ConfirmScreen prompt() {
        // Runs the task on the test thread, so the screen it opens is already current when it
        // returns.
        new TexturePromptTask(net, URL, "hash").run();
        return (ConfirmScreen) mc.currentScreen;
    }

    private List<ResourcePackAction> actions() {
        List<ResourcePackAction> out = new ArrayList<>();
        // Every sent packet is cast to ResourcePackStatusPacket, so any other packet type makes
        // the helper throw.
        for (Packet p : net.sent)
            out.add(((ResourcePackStatusPacket) p).action);
        return out;
    }

    /** Yes sends ACCEPTED, then the download's outcome; the server entry is saved ENABLED. */
    @Test
    public void yesAcceptsAndReportsTheDownload() {
        prompt().answer(true);
        assertNull(mc.currentScreen);
        assertEquals(asList(ACCEPTED), actions());
        assertEquals(ResourceMode.ENABLED, ServerList.servers.get(0).getResourceMode());

        // The repository keeps one future per URL. Completing it with any value makes the handler
        // send SUCCESSFULLY_LOADED, carrying the same URL.
        mc.getResourcePackRepository().downloads.get(URL).set(new Object());
        assertEquals(asList(ACCEPTED, SUCCESSFULLY_LOADED), actions());
        assertEquals(URL, ((ResourcePackStatusPacket) net.sent.get(1)).url);
    }

    @Test
    public void failedDownloadIsReported() {
        prompt().answer(true);
        // A failed future is reported as FAILED_DOWNLOAD instead.
        mc.getResourcePackRepository().downloads.get(URL).setException(new java.io.IOException("gone"));
        assertEquals(asList(ACCEPTED, FAILED_DOWNLOAD), actions());
    }

    @Test
    public void noDeclinesAndStoresDisabled() {
        ConfirmScreen screen = prompt();
        assertEquals("multiplayer.texturePrompt.line1", screen.line1);
        screen.answer(false);
        assertNull(mc.currentScreen);
        assertEquals(asList(DECLINED), actions());
        assertEquals(ResourceMode.DISABLED, ServerList.servers.get(0).getResourceMode());
    }

    @Test
    public void noServerEntryIsTolerated() {
        // With no current server entry, both answers still send their action, but nothing is added
        // to the server list.
        mc.currentServerData = null;
        prompt().answer(false);
        prompt().answer(true);
        assertNull(mc.currentScreen);
        assertEquals(asList(DECLINED, ACCEPTED), actions());
        assertTrue(ServerList.servers.isEmpty());
    }
}
