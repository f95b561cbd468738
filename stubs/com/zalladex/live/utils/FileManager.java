package com.zalladex.live.utils;

import android.content.Context;

/**
 * Stand-in for the Live2D renderer's file loader: there are no model files to read.
 */
public class FileManager {

    public static void init(Context c) {
    }
}
