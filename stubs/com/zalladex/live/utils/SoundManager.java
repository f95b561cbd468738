package com.zalladex.live.utils;

import android.content.Context;

/**
 * Stand-in for the Live2D renderer's sound player: keeps the context it would play motion sounds
 * through, until release.
 */
public class SoundManager {

    private static Context context;

    public static void init(Context c) {
        context = c;
    }

    public static void release() {
        context = null;
    }
}
