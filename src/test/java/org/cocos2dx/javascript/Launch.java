package org.cocos2dx.javascript;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches AppActivity as Android does, here with Robolectric as its host, with the
 * stand-in tracking server as the tracking setting, and prints the app's log until the launch's
 * ad-ID fetch and install report have answered. Run: mvn -q test -Dtest=Launch
 */
public class Launch extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Sends the app's log to standard output as it is written.
        ShadowLog.stream = System.out;
        System.out.println("Tracking server (stand-in): " + server.url());
        launch();
        // Stops waiting at whichever comes first: the saved attribution or an error response. The
        // assert fails after 5 s.
        await(() -> file("isOran.txt").exists() || !ShadowLog.getLogsForTag("Error.Response").isEmpty());
        System.out.println("Tracking server got: " + server.requests());
    }
}
