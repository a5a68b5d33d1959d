/*
 * Tests SplashActivity under Robolectric with every https URL rerouted to a local server that
 * serves stub files. Each test waits for the background work, then checks the stored name and
 * downloaded images, or that nothing is stored when the server is down.
 */
package com.bravovik.smarterspro.activity;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.AsyncTask;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

// Serves stubs/panel on 127.0.0.1 in place of https://panel.example.
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static HttpServer panel;

    static {
        // The factory can be set only once per JVM, hence the static block. Other protocols get
        // null, which keeps the default handler, and panel is read at each connection so the
        // current test's port is used.
        URL.setURLStreamHandlerFactory(p -> p.equals("https") ? new URLStreamHandler() {
            protected URLConnection openConnection(URL u) throws IOException {
                return new URL("http", "127.0.0.1", panel.getAddress().getPort(), u.getFile()).openConnection();
            }
        } : null);
    }

    @Before
    public void startPanel() throws IOException {
        panel = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers any path with the matching file under stubs/panel, relative to the working
        // directory, always with status 200.
        panel.createContext("/", x -> {
            byte[] body = Files.readAllBytes(Path.of("stubs/panel" + x.getRequestURI().getPath()));
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        panel.start();
    }

    @After
    public void stopPanel() {
        panel.stop(0);
    }

    private Context launch() throws Exception {
        Context app = Robolectric.setupActivity(SplashActivity.class);
        // A no-op queued on the serial executor finishes only after every task queued before it,
        // and idling the main looper then runs their onPostExecute callbacks. The second round
        // lets a task started from a first-round callback finish too.
        for (int i = 0; i < 2; i++) {
            FutureTask<Void> done = new FutureTask<>(() -> null);
            AsyncTask.SERIAL_EXECUTOR.execute(done);
            done.get(10, TimeUnit.SECONDS);
            Shadows.shadowOf(app.getMainLooper()).idle();
        }
        return app;
    }

    @Test
    public void storesNameAndDownloadsImages() throws Exception {
        Context app = launch();
        assertEquals("Test Panel", app.getSharedPreferences("AppData", 0).getString("name", null));
        for (String image : new String[] {"logo.png", "background.png", "ads.png"}) {
            assertArrayEquals(Files.readAllBytes(Path.of("stubs/panel/app/img", image)),
                    Files.readAllBytes(new File(app.getFilesDir(), image).toPath()));
        }
    }

    @Test
    public void unreachablePanelStoresNothing() throws Exception {
        // Stopping the server first makes every connection to the panel fail before the activity
        // starts.
        panel.stop(0);
        Context app = launch();
        assertFalse(app.getSharedPreferences("AppData", 0).contains("name"));
        assertEquals(0, app.getFilesDir().list().length);
    }
}
