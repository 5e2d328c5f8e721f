/*
 * Keeps one process-wide list of SDK plug-ins and fans activity callbacks out to them. init reads
 * class names from a string-array resource, builds each by reflection, calls its init and, if the
 * GL view is already known, hands it that view before adding it to the list. A name that cannot be
 * loaded or constructed is logged and skipped, so the list can hold fewer plug-ins than the
 * resource names. setGLSurfaceView both remembers the view for plug-ins created later and passes
 * it to those already listed; the remaining methods forward their arguments to each listed
 * plug-in.
 */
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

    /**
     * Package-visible, and AppActivityTest adds a recording plug-in here directly, which then gets
     * no init call; calling init twice would append a second set of plug-ins.
     */
    final List<SDKClass> sdkClasses = new ArrayList<>();
    /**
     * Null until setGLSurfaceView runs; init checks it, so a plug-in created after the view
     * arrives still receives it.
     */
    private GLSurfaceView glSurfaceView;

    public static SDKWrapper getInstance() {
        return instance;
    }

    /** Creates the listed plug-ins; the GL view, which the activity sets first, is handed to each. */
    public void init(Context context) {
        for (String className : context.getResources().getStringArray(R.array.sdk_classes)) {
            try {
                // Needs a no-argument constructor that reflection can call;
                // ClassNotFoundException, NoSuchMethodException, instantiation, access and
                // constructor exceptions are all ReflectiveOperationExceptions and land in the
                // catch below.
                SDKClass sdk = (SDKClass) Class.forName(className).getDeclaredConstructor().newInstance();
                sdk.init(context);
                if (glSurfaceView != null) {
                    sdk.setGLSurfaceView(glSurfaceView, context);
                }
                // Added only after its init and view handoff return, so a plug-in whose
                // construction failed never receives lifecycle calls.
                sdkClasses.add(sdk);
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot create SDK plug-in " + className, e);
            }
        }
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        // Stored before forwarding, so plug-ins built by a later init also get this view.
        glSurfaceView = view;
        sdkClasses.forEach(sdk -> sdk.setGLSurfaceView(view, context));
    }

    public void onResume() {
        sdkClasses.forEach(SDKClass::onResume);
    }

    public void onPause() {
        sdkClasses.forEach(SDKClass::onPause);
    }

    public void onDestroy() {
        sdkClasses.forEach(SDKClass::onDestroy);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdkClasses.forEach(sdk -> sdk.onActivityResult(requestCode, resultCode, data));
    }

    public void onNewIntent(Intent intent) {
        sdkClasses.forEach(sdk -> sdk.onNewIntent(intent));
    }

    public void onRestart() {
        sdkClasses.forEach(SDKClass::onRestart);
    }

    public void onStop() {
        sdkClasses.forEach(SDKClass::onStop);
    }

    public void onBackPressed() {
        sdkClasses.forEach(SDKClass::onBackPressed);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        sdkClasses.forEach(sdk -> sdk.onConfigurationChanged(newConfig));
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        sdkClasses.forEach(sdk -> sdk.onRestoreInstanceState(savedInstanceState));
    }

    public void onSaveInstanceState(Bundle outState) {
        sdkClasses.forEach(sdk -> sdk.onSaveInstanceState(outState));
    }

    public void onStart() {
        sdkClasses.forEach(SDKClass::onStart);
    }
}
