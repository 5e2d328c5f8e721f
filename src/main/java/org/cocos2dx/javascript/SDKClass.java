/*
 * Declares the calls an SDK plug-in receives: one init with the context, the GL view the game
 * draws into, and one method for each activity callback SDKWrapper forwards with its arguments
 * unchanged.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * One SDK plug-in of the game, listed in res/values/sdk.xml; SDKWrapper hands it the activity's life.
 */
public interface SDKClass {
    void init(Context context);

    /**
     * May arrive before or after init returns, since SDKWrapper passes the view inside init when
     * it already has one and to every listed plug-in when it is set later.
     */
    void setGLSurfaceView(GLSurfaceView view, Context context);

    void onResume();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onRestart();

    void onStop();

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onStart();
}
