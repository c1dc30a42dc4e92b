package com.veltarex.hera.share.ui._message;

import com.veltarex.service.dr.dao.MessageUserBean;

/**
 * Chat list event on EventBus. type 10: a conversation changed (user carries it); 20: the list must
 * be loaded again, e.g. after login or logout; 21: the conversation list was changed in place.
 */
public class MessageEvent {
    public final int type;
    public final MessageUserBean user;

    public MessageEvent(int type, MessageUserBean user) {
        this.type = type;
        this.user = user;
    }
}
