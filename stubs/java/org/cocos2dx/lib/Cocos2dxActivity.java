/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): it makes the content
 * a frame holding the view that onCreateView() returns, and runs "GL thread" work on the main looper,
 * as there is no renderer.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    private final Handler glThread = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.addView(onCreateView());
        setContentView(frame);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /** Runs the runnable, in order, on what stands for the engine's GL thread. */
    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
