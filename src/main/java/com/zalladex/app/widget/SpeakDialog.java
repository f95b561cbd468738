/*
 * Shows a reply line or a spinner. startLoadingAnimation clears the text, shows the spinner and
 * opens the dialog, and say later swaps the spinner for the message.
 */
package com.zalladex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xiaokui.koi.R;

/**
 * The character's speech dialog: the reply's text, or a loading sign while the answer is awaited.
 */
public class SpeakDialog extends Dialog {

    private TextView lbSpeak;
    private ProgressBar pbLoading;

    public SpeakDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_speak);
        lbSpeak = (TextView) findViewById(R.id.lb_speak);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);
    }

    public void say(String message) {
        pbLoading.setVisibility(View.GONE);
        lbSpeak.setText(message);
    }

    public void startLoadingAnimation() {
        // Clearing first keeps the previous reply from showing next to the spinner.
        lbSpeak.setText("");
        pbLoading.setVisibility(View.VISIBLE);
        show();
    }

    public void stopLoadingAnimation() {
        // Hides only the spinner; the text and whether the dialog is showing are left unchanged.
        pbLoading.setVisibility(View.GONE);
    }
}
