package com.baidu.mobads;

/** Stand-in for the Baidu ad SDK's settings: the keys are not needed, as no ad is served. */
public class AdSettings {
    public static void setKey(String[] newKeys) {
    }
}
