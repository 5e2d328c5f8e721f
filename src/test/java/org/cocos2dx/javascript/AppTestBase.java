/*
 * Shared Robolectric base for the app's tests. Before each test it starts a local tracking server,
 * publishes its URL through the tracking.server system property, and stops it afterwards. Helpers
 * launch AppActivity through the full lifecycle and drain the main looper, advance the looper's
 * fake clock, poll for background answers, match ShadowLog entries by tag and exact message, and
 * reach files in the app's files directory.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.tracking.TrackingServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches AppActivity as Android does, with the stand-in tracking server as its tracking setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Replaceable: a test that restarts the server must assign the new one here, since
     * stopTrackingServer stops whatever this field holds.
     */
    TrackingServer server;

    @Before
    public void startTrackingServer() throws IOException {
        // Starts with the attribution answer "0"; TrackingTest restarts the server with other
        // answers.
        server = startServer("0");
    }

    @After
    public void stopTrackingServer() {
        server.stop();
    }

    static TrackingServer startServer(String attribution) throws IOException {
        TrackingServer server = new TrackingServer(attribution);
        // Must be set before launch so AppActivity reads this server's address; each call
        // overwrites the previous one.
        System.setProperty("tracking.server", server.url());
        return server;
    }

    /** Launches AppActivity and lets AppLovin answer, so its ads are created and loaded. */
    static ActivityController<AppActivity> launch() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances the fake clock by millis and runs every task due by then, so delayed retries
        // can be timed to the millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until background work has answered, for five seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 50 ms real sleep let background threads answer, and each idle runs
        // the callbacks they posted to the main looper.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    static boolean logged(String tag, String message) {
        // Needs an exact match of the whole message, not a substring.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    static String read(String name) throws IOException {
        return Files.readString(file(name).toPath());
    }
}
