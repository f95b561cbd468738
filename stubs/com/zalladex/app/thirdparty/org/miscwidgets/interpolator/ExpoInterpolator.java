package com.zalladex.app.thirdparty.org.miscwidgets.interpolator;

import android.view.animation.Interpolator;

/** Stand-in for the misc-widgets exponential interpolator: standard exponential easing. */
public class ExpoInterpolator implements Interpolator {
    private final EasingType.Type type;

    public ExpoInterpolator(EasingType.Type type) {
        this.type = type;
    }

    @Override
    public float getInterpolation(float t) {
        switch (type) {
            case IN:
                return in(t);
            case OUT:
                return out(t);
            default:
                return inOut(t);
        }
    }

    private static float in(float t) {
        return t == 0 ? 0 : (float) Math.pow(2, 10 * (t - 1));
    }

    private static float out(float t) {
        return t == 1 ? 1 : (float) (1 - Math.pow(2, -10 * t));
    }

    private static float inOut(float t) {
        if (t == 0) {
            return 0;
        }
        if (t == 1) {
            return 1;
        }
        float d = t * 2;
        if (d < 1) {
            return (float) (0.5 * Math.pow(2, 10 * (d - 1)));
        }
        return (float) (0.5 * (2 - Math.pow(2, -10 * (d - 1))));
    }
}
