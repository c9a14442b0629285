/*
 * Collects the Android ID, model, OS release, app version name and language into one JSON object
 * and hands it to the game's script by evaluating SDKManager_device_info. Nothing is cached, so
 * each getDeviceInfo call reads every value afresh.
 */
package com.belrato.daily.poker;

import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The device's facts for the game. It is built before the activity has a context, so it reads
 * them only when asked.
 */
public class MyDeviceInfo {

    private static final String TAG = "cocos2d-x-android";

    private final MyAppActivity activity;

    public MyDeviceInfo(MyAppActivity activity) {
        this.activity = activity;
    }

    public void getDeviceInfo() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("androidId", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));
            jo.put("model", Build.MODEL);
            jo.put("osVersion", Build.VERSION.RELEASE);
            jo.put("appVersion", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
            jo.put("language", Locale.getDefault().getLanguage());
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            Log.e(TAG, "device info: " + e);
        }
        final String json = jo.toString();
        // The script call is posted to the GL thread rather than made on the caller's thread.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("SDKManager_device_info('" + json + "');");
            }
        });
    }
}
