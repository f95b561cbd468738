package com.zalladex.live.base;

import android.app.Activity;
import android.util.Log;

import com.xiaokui.koi.R;
import com.zalladex.app.apputils.SecretaryUtil;

import java.util.Random;

/**
 * Stand-in for the app's side of the Live2D renderer, which is not rebuilt here. It keeps the
 * current model and background (saved through SecretaryUtil), lets its view show them as
 * placeholders, and writes each motion and expression it would play to the log.
 */
public class LAppLive2DManager {

    static final String TAG = "LAppLive2DManager";

    /**
     * Each model's placeholder: the costume's own picture.
     */
    private static final int[] MODELS = {R.drawable.clothes00, R.drawable.clothes01, R.drawable.clothes02,
            R.drawable.clothes03, R.drawable.clothes04, R.drawable.clothes05, R.drawable.clothes06,
            R.drawable.clothes07};
    private static final int[] BACKGROUNDS = {R.drawable.bg00, R.drawable.bg01, R.drawable.bg02,
            R.drawable.bg03, R.drawable.bg04, R.drawable.bg05};
    /**
     * How many motions each group holds.
     */
    private static final int MOTIONS = 2;

    private final Random random = new Random();
    private LAppView view;

    public LAppView createView(Activity activity) {
        view = new LAppView(activity, this);
        return view;
    }

    public void changeModel(int num) {
        SecretaryUtil.setCurrentModel(num);
        Log.d(TAG, "model " + num);
        view.invalidate();
    }

    public void changeBackground(int num) {
        SecretaryUtil.setCurrentBg(num);
        Log.d(TAG, "background " + num);
        view.invalidate();
    }

    public int getBackImageId() {
        return BACKGROUNDS[SecretaryUtil.getCurrentBg()];
    }

    int getModelImageId() {
        return MODELS[SecretaryUtil.getCurrentModel()];
    }

    public void startMotion(String group, int no) {
        Log.d(TAG, "motion " + group + " " + no);
    }

    public void startRandomMotion(String group) {
        startMotion(group, random.nextInt(MOTIONS));
    }

    public void soundEvent(String expression) {
        Log.d(TAG, "expression " + expression);
    }

    public void onResume() {
        Log.d(TAG, "resume");
    }

    public void onPause() {
        Log.d(TAG, "pause");
    }
}
