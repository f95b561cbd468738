package com.zalladex.app.apputils;

import java.util.Calendar;

/**
 * Small string and time helpers.
 */
public class CommonUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The hour of the day on the device clock, 0 to 23.
     */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
