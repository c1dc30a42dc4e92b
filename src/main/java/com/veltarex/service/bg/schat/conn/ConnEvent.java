package com.veltarex.service.bg.schat.conn;

/**
 * Posted to ChatService: connect true starts the chat connection, false stops it.
 */
public class ConnEvent {
    public boolean connect;

    public ConnEvent(boolean connect) {
        this.connect = connect;
    }
}
