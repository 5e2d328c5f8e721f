/*
 * Checks the install report and event logging against the local tracking server. On a first launch
 * the app is expected to save an id to installed.txt, send one /app/install request, and store the
 * server's attribution answer in isOran.txt, which getIsNetwork then returns. With the server down
 * nothing is written and the next launch tries again; with both files present a launch reports
 * nothing and logEvent sends only its own request. await lets the real network threads answer
 * while the test's looper runs.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkDispatcher;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class TrackingTest extends AppTestBase {

    @Test
    public void firstLaunchReportsTheInstallAndSavesItsAttribution() throws Exception {
        // Each attribution answer in turn; both files are deleted and the server restarted so each
        // pass is a first launch.
        for (String attribution : new String[] {"1", "0"}) {
            file("installed.txt").delete();
            file("isOran.txt").delete();
            server.stop();
            server = startServer(attribution);
            launch();
            await(() -> file("isOran.txt").exists());
            String id = read("installed.txt");
            // Exactly one request, carrying the saved id as gps_adid and the manifest version.
            assertEquals(List.of("/app/install?os=android&gps_adid=" + id + "&ver=1.0.0"), server.requests());
            assertEquals(attribution, read("isOran.txt"));
            assertEquals(Integer.parseInt(attribution), AppActivity.getIsNetwork());
        }
    }

    @Test
    public void anUnansweredReportWritesNothingAndTheNextLaunchTriesAgain() throws Exception {
        server.stop();
        launch();
        // Waiting for the logged error response ensures the attempt is over before checking that
        // no file was written.
        await(() -> !ShadowLog.getLogsForTag("Error.Response").isEmpty());
        assertFalse(file("installed.txt").exists());
        assertFalse(file("isOran.txt").exists());

        server = startServer("1");
        launch();
        await(() -> file("isOran.txt").exists());
        assertEquals("1", read("isOran.txt"));
    }

    @Test
    public void laterLaunchesReadTheSavedAttributionAndReportNothing() throws Exception {
        Files.writeString(file("installed.txt").toPath(), "saved-id");
        Files.writeString(file("isOran.txt").toPath(), "1");
        launch();
        assertEquals(1, AppActivity.getIsNetwork());
        AppActivity.logEvent("login");
        await(() -> !server.requests().isEmpty());
        // Only the event request: a present installed.txt means no install report, and its saved
        // id is sent as gps_adid.
        assertEquals(List.of("/app/logevent?os=android&gps_adid=saved-id&event=login&value="), server.requests());
    }

    @Test
    public void logEventTracksTheEventsTokenAndSendsEveryEventToTheServer() throws Exception {
        launch();
        await(() -> file("installed.txt").exists());
        String id = read("installed.txt");
        ShadowLog.clear();
        // Counts Volley dispatcher threads before and after the three calls to show that logEvent
        // starts none of its own.
        long dispatchers = Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
        AppActivity.logEvent("login");
        AppActivity.logEvent("ad_revenue_track_flag");
        AppActivity.logEvent("no_such_event");
        assertEquals(dispatchers, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count());
        // Only two of the three names track an Adjust event, the second with 0.2 USD revenue; the
        // unknown name tracks nothing.
        assertEquals(List.of("trackEvent 5ar0ey", "trackEvent hnqsvn revenue 0.2 USD"),
                ShadowLog.getLogsForTag("Adjust").stream().map(log -> log.msg).toList());
        // Four requests: the launch's install report plus one for each event, whether or not it
        // tracked an Adjust event.
        await(() -> server.requests().size() == 4);
        for (String event : new String[] {"login", "ad_revenue_track_flag", "no_such_event"}) {
            assertTrue(server.requests().contains("/app/logevent?os=android&gps_adid=" + id + "&event=" + event + "&value="));
        }
    }
}
