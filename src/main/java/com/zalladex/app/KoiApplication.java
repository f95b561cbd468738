package com.zalladex.app;

import android.app.Application;

import com.zalladex.app.apputils.PhoneUtil;

/**
 * The app's Application: hands its context to the static helpers before any screen starts.
 */
public class KoiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PhoneUtil.init(this);
    }
}
