/*
 * Each method here only writes a debug log line, unlike the Umeng agent, which records these
 * events for its analytics.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng game analytics agent: events are written to the log only. */
public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "debug mode " + debug);
    }

    public static void init(Context context) {
        Log.d(TAG, "init");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause");
    }

    public static void startLevel(String level) {
        Log.d(TAG, "startLevel " + level);
    }

    public static void buy(String item, int number, double price) {
        Log.d(TAG, "buy " + item + " x" + number + " @ " + price);
    }

    public static void bonus(double coin, int trigger) {
        Log.d(TAG, "bonus " + coin + " trigger " + trigger);
    }
}
