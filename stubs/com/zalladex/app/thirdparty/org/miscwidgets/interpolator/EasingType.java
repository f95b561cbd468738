package com.zalladex.app.thirdparty.org.miscwidgets.interpolator;

/** Stand-in for the misc-widgets easing types: which end(s) of an easing curve are eased. */
public class EasingType {
    public enum Type {
        IN, OUT, INOUT
    }
}
