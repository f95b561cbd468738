package com.umeng.update;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng update agent: the update check never finds an update. */
public class UmengUpdateAgent {
    private static final String TAG = "UmengUpdateAgent";

    public static void setUpdateCheckConfig(boolean check) {
    }

    public static void update(Context context) {
        Log.i(TAG, "update check: no update found");
    }
}
