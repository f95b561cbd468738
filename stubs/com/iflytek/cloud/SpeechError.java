package com.iflytek.cloud;

/** Stand-in for the iFlytek speech cloud's error: an error code with a description. */
public class SpeechError extends Exception {
    private static final long serialVersionUID = 1L;

    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    public String getPlainDescription(boolean withCode) {
        if (withCode) {
            return getMessage() + " (错误码:" + code + ")";
        }
        return getMessage();
    }
}
