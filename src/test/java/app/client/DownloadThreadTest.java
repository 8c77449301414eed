/*
 * Runs DownloadThread end to end against a loopback HTTP server that is started before each test
 * and stopped after it, with one path serving a 3000-byte body and one answering 404. Each test
 * builds a thread from a URL, the temp target file and an optional JSON body, then waits for it
 * through finish. It then checks the thread's error, running flag, state and progress fields, and
 * the server's request counter.
 */
package app.client;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.eclipsesource.json.JsonObject;
import com.sun.net.httpserver.HttpServer;

/** Downloads from a loopback HTTP server started here. */
public class DownloadThreadTest {
    HttpServer server;
    File target;
    final byte[] body = new byte[3000];
    final AtomicInteger requests = new AtomicInteger();

    @Before
    public void start() throws Exception {
        // A varying byte pattern, so a truncated or shifted file fails the equality check.
        for (int i = 0; i < body.length; i++) body[i] = (byte) (i * 7);
        // Port 0 lets the system pick a free port; url() reads it back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", ex -> {
            requests.incrementAndGet();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/missing", ex -> {
            requests.incrementAndGet();
            // Length -1 sends the 404 with no body.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        server.start();
        target = File.createTempFile("download", ".bin");
        target.deleteOnExit();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static DownloadThread finish(DownloadThread t) throws InterruptedException {
        // A bounded wait: a hung download fails the isAlive assertion instead of blocking the
        // suite.
        t.join(10000);
        assertFalse(t.isAlive());
        return t;
    }

    @Test
    public void getLandsInTheFileWithProgress() throws Exception {
        DownloadThread t = finish(new DownloadThread(url("/file"), target, null));
        assertNull(t.error);
        assertFalse(t.running);
        assertTrue(Arrays.equals(body, Files.readAllBytes(target.toPath())));
        assertEquals(100f, t.progress, 0f);
        assertEquals(110, t.state);
        assertEquals(2, requests.get()); // one request for the size, one for the data
    }

    @Test
    public void notFoundSetsError() throws Exception {
        DownloadThread t = finish(new DownloadThread(url("/missing"), target, null));
        assertNotNull(t.error);
        assertTrue(t.running); // cleared only on success
        assertEquals(7, t.state); // the retry of getInputStream failed too
    }

    @Test
    public void refusedConnectionSetsError() throws Exception {
        int port;
        // The socket is bound only to get a free port and is closed at once, so connecting to that
        // port is refused.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        DownloadThread t = finish(new DownloadThread("http://127.0.0.1:" + port + "/x", target, null));
        assertNotNull(t.error);
        assertTrue(t.running);
    }

    @Test
    public void jsonBodyMakesItPostWhichFailsOnTheHiddenMethodName() throws Exception {
        DownloadThread t = finish(new DownloadThread(url("/file"), target, new JsonObject().add("a", 1)));
        assertNotNull(t.error);
        assertTrue(t.running);
        assertEquals(1, t.state); // failed while setting the request method
        // No request reached the server, so the failure came before any connection.
        assertEquals(0, requests.get());
    }
}
