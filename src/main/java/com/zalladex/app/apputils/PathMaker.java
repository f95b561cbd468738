package com.zalladex.app.apputils;

/**
 * Builds the answer service's addresses. The base address is the setting "koi.answer.server"
 * (a system property), on this machine unless it is set.
 */
public class PathMaker {

    public static final String SERVER_SETTING = "koi.answer.server";

    public static String makePath(String path) {
        return System.getProperty(SERVER_SETTING, "http://127.0.0.1:8080") + path;
    }
}
