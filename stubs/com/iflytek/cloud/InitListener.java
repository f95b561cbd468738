package com.iflytek.cloud;

/** Stand-in for the iFlytek speech cloud's engine initialisation listener. */
public interface InitListener {
    void onInit(int code);
}
