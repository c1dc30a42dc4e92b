package com.veltarex.service.bg.schat.send;

/**
 * Told the outcome of a chat message send; fromReLogin means the user must log in again.
 */
public interface SendCallBack {
    void onStart();

    void onResult(boolean isSuccess, boolean fromReLogin, String hint);
}
