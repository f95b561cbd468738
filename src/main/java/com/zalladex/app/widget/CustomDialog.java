/*
 * Builds a message dialog from a chained Builder. The setters only store the message, the button
 * texts and the listeners; create() inflates the layout, fills in the message and wires each
 * button through bindButton, then sets the layout as content. Each button's click calls its
 * listener with the dialog and the matching DialogInterface button constant. Nothing in this code
 * dismisses the dialog on a click, so a listener that wants it closed must do that itself.
 */
package com.zalladex.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xiaokui.koi.R;

/**
 * The app's message dialog: a message with up to two buttons. A button that is not set does not
 * show.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Every dialog gets R.style.custom_dialog_theme; the Builder offers no way to pick
            // another theme.
            CustomDialog dialog = new CustomDialog(context, R.style.custom_dialog_theme);
            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not applied until setContentView attaches it.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            ((TextView) layout.findViewById(R.id.lb_message)).setText(message);
            bindButton(dialog, (Button) layout.findViewById(R.id.btn_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(R.id.btn_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, Button button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Null text marks a button that was never set: it keeps the layout's declared
            // visibility and gets no click handler.
            if (text == null) {
                return;
            }
            button.setVisibility(View.VISIBLE);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A set button with a null listener still shows; tapping it then does nothing.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                }
            });
        }
    }
}
