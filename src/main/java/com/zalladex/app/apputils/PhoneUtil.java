/*
 * Holds the application context that every method here except the custom toasts and the keyboard
 * helper depends on; init must run first, which KoiApplication.onCreate does. The saved values
 * live in one private preferences file, and checkUser uses them to create the user id that
 * Utilities.signedParams sends with each service call.
 */
package com.zalladex.app.apputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.xiaokui.koi.R;

import java.util.UUID;

/**
 * Static helpers for toasts, the keyboard and the app's saved values. The app hands in its
 * context through init when it starts.
 */
public class PhoneUtil {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void toast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows msg in the custom toast view, with the gold icon when showIcon is set.
     */
    public static void showToast(Context context, View layout, boolean showIcon, String msg) {
        // With no title, showCustomToast hides the title view.
        showCustomToast(context, layout, showIcon, null, msg);
    }

    public static void showToastGold(Context context, View layout, String msg, String title) {
        showCustomToast(context, layout, true, title, msg);
    }

    public static void showToastGrow(Context context, View layout, String msg) {
        showCustomToast(context, layout, false, null, msg);
    }

    /**
     * The caller's layout must contain img_toast, lb_toast_title and lb_toast; the icon and title
     * views are shown or hidden per call, e.g. showToastGold shows both, showToastGrow neither.
     */
    private static void showCustomToast(Context context, View layout, boolean showIcon, String title, String msg) {
        layout.findViewById(R.id.img_toast).setVisibility(showIcon ? View.VISIBLE : View.GONE);
        TextView lbTitle = (TextView) layout.findViewById(R.id.lb_toast_title);
        lbTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        lbTitle.setText(title);
        ((TextView) layout.findViewById(R.id.lb_toast)).setText(msg);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    public static void hideSystemKeyBoard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Stores a new user id the first time; the answer service keeps each user's memories under it.
     */
    public static void checkUser() {
        // Runs before every signed call; a missing or empty id gets a new random UUID, and an
        // existing one is kept.
        if (CommonUtil.isEmpty(loadString("user_id"))) {
            saveString("user_id", UUID.randomUUID().toString());
        }
    }

    private static SharedPreferences preferences() {
        // Every saved value in the app goes to the "xiaokui" file, private to the app.
        return context.getSharedPreferences("xiaokui", Context.MODE_PRIVATE);
    }

    public static int loadInt(String key) {
        // A key never saved reads as 0.
        return loadInt(key, 0);
    }

    public static int loadInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void saveInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // load right after sees the new value.
        preferences().edit().putInt(key, value).apply();
    }

    public static String loadString(String key) {
        // A key never saved reads as null.
        return preferences().getString(key, null);
    }

    public static void saveString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
