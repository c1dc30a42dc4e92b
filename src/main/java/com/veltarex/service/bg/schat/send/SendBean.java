package com.veltarex.service.bg.schat.send;

/**
 * The hub's reply to Send; status "-1"/"-100"/"-2" mark a failed send.
 */
public class SendBean {
    public String status;

    @Override
    public String toString() {
        return "SendBean{status=" + status + "}";
    }
}
