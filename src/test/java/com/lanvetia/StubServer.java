package com.lanvetia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.concurrent.Callable;

import stub.AppServer;

/**
 * Starts the app server's stand-in (stubs/host) once per JVM, with the test pages of
 * src/test/resources/pages as the outside web, and points the app at it.
 */
public final class StubServer {

    private StubServer() {
    }

    /** Call before anything touches HTTPConstants (a test's @Before is early enough). */
    public static void use() {
        // Set once the server has started, so later calls in the same JVM reuse its port instead
        // of starting another.
        String port = System.getProperty("stub.port");
        if (port == null) {
            try {
                AppServer server = new AppServer(new File("stubs/host/stub/server-data.json"),
                        new File("src/test/resources/pages"));
                port = String.valueOf(server.start(0));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("stub.port", port);
            // The app's plain-HTTP requests to outside hosts go through this server as a proxy.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
        }
        Constants.IP = "http://127.0.0.1:" + port + "/pjriver";
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Runs what is due on the main looper before each check.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Rethrown as is, so a timeout or an assertion inside the condition is not wrapped.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
