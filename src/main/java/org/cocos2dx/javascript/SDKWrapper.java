package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;

import com.clicksplay.merge2048pro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The single object through which AppActivity hands its life to the SDK plug-ins named in
 * res/values/sdk.xml; every call is handed on to each of them in the order they are listed.
 */
public class SDKWrapper {

    private static final String TAG = "SDKWrapper";
    private static final SDKWrapper instance = new SDKWrapper();

    final List<SDKClass> sdkClasses = new ArrayList<>();
    private GLSurfaceView glSurfaceView;

    public static SDKWrapper getInstance() {
        return instance;
    }

    /** Creates the listed plug-ins; the GL view, which the activity sets first, is handed to each. */
    public void init(Context context) {
        for (String className : context.getResources().getStringArray(R.array.sdk_classes)) {
            try {
                SDKClass sdk = (SDKClass) Class.forName(className).getDeclaredConstructor().newInstance();
                sdk.init(context);
                if (glSurfaceView != null) {
                    sdk.setGLSurfaceView(glSurfaceView, context);
                }
                sdkClasses.add(sdk);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot create SDK plug-in " + className, e);
            }
        }
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        glSurfaceView = view;
        for (SDKClass sdk : sdkClasses) {
            sdk.setGLSurfaceView(view, context);
        }
    }

    public void onResume() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onResume();
        }
    }

    public void onPause() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onPause();
        }
    }

    public void onDestroy() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onNewIntent(intent);
        }
    }

    public void onRestart() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onRestart();
        }
    }

    public void onStop() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onStop();
        }
    }

    public void onBackPressed() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onConfigurationChanged(newConfig);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        for (SDKClass sdk : sdkClasses) {
            sdk.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        for (SDKClass sdk : sdkClasses) {
            sdk.onStart();
        }
    }
}
