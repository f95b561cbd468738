package com.baidu.autoupdatesdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Baidu auto-update SDK: the update check never finds an update. */
public class BDAutoUpdateSDK {
    private static final String TAG = "BDAutoUpdateSDK";

    public static void silenceUpdateAction(Context context) {
        Log.i(TAG, "silent update check: no update found");
    }
}
