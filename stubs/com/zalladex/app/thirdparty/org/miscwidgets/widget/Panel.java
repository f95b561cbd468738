package com.zalladex.app.thirdparty.org.miscwidgets.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * Stand-in for the misc-widgets sliding panel: child 0 is the handle, child 1 the content; tapping
 * the handle slides the content in or out.
 */
public class Panel extends LinearLayout {
    private static final long DURATION_MILLIS = 300;

    /** Told when the panel has been opened or closed. */
    public interface OnPanelListener {
        void onPanelClosed(Panel panel);

        void onPanelOpened(Panel panel);
    }

    private View handle;
    private View content;
    private boolean open;
    private Interpolator interpolator;
    private OnPanelListener panelListener;

    public Panel(Context context) {
        super(context);
    }

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterpolator(Interpolator i) {
        interpolator = i;
    }

    public void setOnPanelListener(OnPanelListener l) {
        panelListener = l;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Handle and content are found by child order, and only a tap moves the panel; the real
        // Panel takes them from its handle and content attributes and can also be dragged or
        // flung.
        handle = getChildAt(0);
        content = getChildAt(1);
        open = content.getVisibility() == VISIBLE;
        handle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    private void toggle() {
        if (open) {
            close();
        } else {
            open();
        }
    }

    private void open() {
        open = true;
        content.setVisibility(VISIBLE);
        content.startAnimation(slide(1f, 0f));
        if (panelListener != null) {
            panelListener.onPanelOpened(this);
        }
    }

    private void close() {
        open = false;
        Animation animation = slide(0f, 1f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                if (!open && content.getVisibility() != GONE) {
                    content.setVisibility(GONE);
                    if (panelListener != null) {
                        panelListener.onPanelClosed(Panel.this);
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        content.startAnimation(animation);
    }

    /** Builds a horizontal slide between the given fractions of the content's own width. */
    private Animation slide(float fromX, float toX) {
        // Slides here are always horizontal; the real Panel slides along the side that its
        // position attribute names.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION_MILLIS);
        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        return animation;
    }
}
