package com.iflytek.cloud;

import android.content.Context;

/** Stand-in for the iFlytek speech recognizer: it takes its parameters but never listens; no cloud is reached. */
public class SpeechRecognizer {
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
        return true;
    }

    public void cancel() {
        // Nothing is ever listening, so there is nothing to cancel.
    }

    public void destroy() {
        // Nothing is held.
    }
}
