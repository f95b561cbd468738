package com.baidu.mobads;

/** Stand-in for the Baidu ad SDK's settings: only remembers the keys it is given. */
public class AdSettings {
    private static String[] keys = new String[0];

    public static void setKey(String[] newKeys) {
        keys = newKeys == null ? new String[0] : newKeys.clone();
    }
}
