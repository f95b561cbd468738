package com.zalladex.live.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.zalladex.app.apputils.SecretaryUtil;

/**
 * Stand-in for the Live2D view: draws the current background and, in its middle, the current
 * model's placeholder. Touching the character plays a motion and finishes the daily touch task.
 */
public class LAppView extends View {

    private final LAppLive2DManager manager;

    public LAppView(Context context, LAppLive2DManager manager) {
        super(context);
        this.manager = manager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Drawable background = getContext().getDrawable(manager.getBackImageId());
        background.setBounds(0, 0, width, height);
        background.draw(canvas);
        Drawable model = getContext().getDrawable(manager.getModelImageId());
        model.setBounds(width / 4, height / 5, width * 3 / 4, height * 4 / 5);
        model.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            manager.startRandomMotion("tap_body");
            SecretaryUtil.taskFinish("touch_task");
        }
        return true;
    }
}
