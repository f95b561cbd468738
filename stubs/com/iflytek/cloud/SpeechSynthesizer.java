package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the iFlytek speech synthesizer: plays no sound, but reports the start of speech at
 * once and its end after a time that grows with the length of the text.
 */
public class SpeechSynthesizer {
    private static final long BASE_MILLIS = 500;
    private static final long MILLIS_PER_CHAR = 150;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingCompletion;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context c, InitListener l) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (l != null) {
            l.onInit(0);
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public void startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        listener.onSpeakBegin();
        int length = text == null ? 0 : text.length();
        Runnable completion = new Runnable() {
            @Override
            public void run() {
                if (pendingCompletion == this) {
                    pendingCompletion = null;
                }
                listener.onCompleted(null);
            }
        };
        pendingCompletion = completion;
        // Completion comes after 500 ms plus 150 ms a character, with no progress calls in
        // between; the real synthesizer reports buffer and speak progress during playback.
        handler.postDelayed(completion, BASE_MILLIS + MILLIS_PER_CHAR * length);
    }

    public void stopSpeaking() {
        if (pendingCompletion != null) {
            handler.removeCallbacks(pendingCompletion);
            pendingCompletion = null;
        }
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
