package com.zalladex.live.utils;

import android.content.Context;

/**
 * Stand-in for the Live2D renderer's sound player: plays no motion sounds, so it keeps nothing.
 */
public class SoundManager {

    public static void init(Context c) {
    }

    public static void release() {
    }
}
