package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the iFlytek speech recognizer: only keeps its parameters; no cloud is reached. */
public class SpeechRecognizer {
    private final Map<String, String> params = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context c, InitListener l) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (l != null) {
            l.onInit(0);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public void cancel() {
        // Nothing is ever listening, so there is nothing to cancel.
    }

    public void destroy() {
        params.clear();
    }
}
