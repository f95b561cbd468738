package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the iFlytek speech recognizer dialog: instead of listening to the microphone it lets
 * the user type the sentence, and hands it over as a dictation result.
 */
public class RecognizerDialog extends AlertDialog {
    private final EditText input;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        input = new EditText(context);
        input.setId(android.R.id.edit);
        input.setSingleLine(true);
        setView(input);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deliver(input.getText().toString().trim());
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (initListener != null) {
            initListener.onInit(0);
        }
    }

    public void setListener(RecognizerDialogListener l) {
        listener = l;
    }

    @Override
    public void show() {
        input.setText("");
        super.show();
    }

    private void deliver(String sentence) {
        if (listener == null) {
            return;
        }
        if (sentence.isEmpty()) {
            listener.onError(new SpeechError(10118, "您好像没有说话哦"));
            return;
        }
        // The typed sentence comes back as one result, a single word with no alternatives, marked
        // last; the real dialog passes on several partial results before the last one.
        listener.onResult(new RecognizerResult(toDictationJson(sentence)), true);
    }

    private static String toDictationJson(String sentence) {
        try {
            JSONObject word = new JSONObject();
            word.put("w", sentence);
            JSONObject segment = new JSONObject();
            segment.put("cw", new JSONArray().put(word));
            JSONObject result = new JSONObject();
            result.put("ws", new JSONArray().put(segment));
            return result.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
