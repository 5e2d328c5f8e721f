/*
 * Stand-in for the Cocos2d-x engine's script bridge (the engine is not rebuilt here): it logs each
 * script it is handed, so the log shows what the game's script was told.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
