package com.zalladex.live.utils;

import android.content.Context;

/**
 * Stand-in for the Live2D renderer's file loader: keeps the context it would read model files
 * through.
 */
public class FileManager {

    private static Context context;

    public static void init(Context c) {
        context = c;
    }
}
