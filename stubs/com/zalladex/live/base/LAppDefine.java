package com.zalladex.live.base;

/**
 * Stand-in for the Live2D renderer's settings: only the debug switch that the app reads.
 */
public class LAppDefine {

    public static final boolean DEBUG_LOG = false;
}
