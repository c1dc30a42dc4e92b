/*
 * Keeps the logged-in user's conversations in one list and changes that list together with the
 * database. Each change to the list posts a MessageEvent, so MessageFragment redraws: type 20 on
 * creation and destroy, and type 21 when a conversation moves to the top. removeItem deletes the
 * pair's messages and then the conversation row. selectItem marks a conversation read and opens
 * the chat. Both recount the badge last registered through updateBadge.
 */
package com.veltarex.hera.share.ui._message;

import com.veltarex.hera.share.common.AppDialog;
import com.veltarex.hera.share.ui.MainActivity;
import com.veltarex.service.bg.schat.ChatUtils;
import com.veltarex.service.dr.dao.DaoSession;
import com.veltarex.service.dr.dao.MessageDataBean;
import com.veltarex.service.dr.dao.MessageDataBeanDao;
import com.veltarex.service.dr.dao.MessageUserBean;
import com.veltarex.service.dr.dao.MessageUserBeanDao;
import com.veltarex.service.util.DaoHelper;

import de.greenrobot.event.EventBus;

import g.api.tools.GenericTypeUtils;
import g.api.tools.ghttp.ValueUtils;
import g.api.views.textview.BadgeView;

import java.util.List;

/**
 * The logged-in user's conversations, newest first, from the MESSAGE_USER_BEAN table, and the
 * unread badge of the message tab. MessageFragment's adapter shows this same list.
 */
public class MessageListManager {

    private final MainActivity activity;
    private final MessageUserBeanDao userDao;
    private final MessageDataBeanDao dataDao;
    /**
     * RefreshListRunnable passes this list to the fragment's adapter, so it is changed only
     * through the methods here, each followed by an event that makes the list redraw.
     */
    final List<MessageUserBean> items;
    /**
     * Null until updateBadge is first called; refreshBadge uses it to recount after removals and
     * reads.
     */
    private BadgeView badgeView;

    public MessageListManager(MainActivity activity, String uid) {
        this.activity = activity;
        DaoSession session = new DaoHelper(activity).getDaoSession();
        userDao = session.getMessageUserBeanDao();
        dataDao = session.getMessageDataBeanDao();
        items = GenericTypeUtils.copyList(userDao.queryBuilder().where(MessageUserBeanDao.Properties.My_uid.eq(uid))
                .orderDesc(MessageUserBeanDao.Properties.Sendtime).list());
        // Type 20 asks the message list to load again now that a list for this user exists.
        EventBus.getDefault().post(new MessageEvent(20, null));
    }

    /**
     * Total of the unread counts; the badge shows it, and hides when it is 0.
     */
    private int getUnreadCount() {
        // Sums the counts of all conversations, e.g. unread counts of 2, 0 and 5 give 7.
        int count = 0;
        for (MessageUserBean user : items) {
            count += ValueUtils.unboxInt(user.getUnread_count());
        }
        return count;
    }

    public void updateBadge(BadgeView badge) {
        badgeView = badge;
        int count = getUnreadCount();
        // Same cap as the rows: 120 unread shows "99+".
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.showBadge(count > 0);
    }

    /**
     * Puts the changed conversation on top, replacing its older entry.
     */
    public void updateConversation(MessageUserBean user) {
        for (int i = 0; i < items.size(); i++) {
            // The entry is matched by all_uid rather than by reference, so the stored entry for
            // the same pair is replaced even when a different object is passed in.
            if (items.get(i).getAll_uid().equals(user.getAll_uid())) {
                items.remove(i);
                // Only the first match is removed, so the loop stops there.
                break;
            }
        }
        // Index 0 is the newest slot, matching the descending send-time order of the initial
        // query.
        items.add(0, user);
        EventBus.getDefault().post(new MessageEvent(21, null));
    }

    /**
     * Deletes the conversation and its messages; false when it is not in the list.
     */
    public boolean removeItem(MessageUserBean user) {
        // Nothing is deleted from the database when the entry is not in the list or user is null.
        if (user == null || !items.remove(user)) {
            return false;
        }
        // All stored messages of the pair are queried by my_uid and with_uid and deleted one by
        // one before the conversation row itself.
        List<MessageDataBean> messages = dataDao.queryBuilder()
                .where(MessageDataBeanDao.Properties.My_uid.eq(user.getMy_uid()),
                        MessageDataBeanDao.Properties.With_uid.eq(user.getWith_uid())).list();
        for (MessageDataBean message : messages) {
            DaoHelper.delete(dataDao, message);
        }
        ChatUtils.deleteMessageUserBeanFromDB(userDao, user.getAll_uid());
        refreshBadge();
        return true;
    }

    /**
     * Opens the conversation at index with the other user, its messages counted as read.
     */
    public void selectItem(int index) {
        // An index outside the list is ignored, e.g. index 5 in a list of 5.
        if (index < 0 || index >= items.size()) {
            return;
        }
        MessageUserBean user = items.get(index);
        MessageDataBean last = user.getMsg();
        // The conversation is marked read before refreshBadge, so the new badge total no longer
        // counts it.
        ChatUtils.signRead(user, userDao, last, dataDao);
        refreshBadge();
        // The last message may be null, as the adapter also expects; then the name and header
        // passed on are null.
        boolean mine = last != null && ValueUtils.unboxBoolean(last.getFromme());
        String name = last == null ? null : mine ? last.getTo_unickename() : last.getFrom_unickename();
        String header = last == null ? null : mine ? last.getTo_uheader() : last.getFrom_uheader();
        // The three trailing nulls open the chat without a subject; MessageChatActivity then takes
        // the subject from the newest message.
        AppDialog.startChat(activity, user.getWith_uid(), name, header, null, null, null);
    }

    private void refreshBadge() {
        if (badgeView != null) {
            updateBadge(badgeView);
        }
    }

    public void destroy() {
        // Clearing the shared list and posting type 20 empties the fragment's view once the
        // manager goes away.
        items.clear();
        EventBus.getDefault().post(new MessageEvent(20, null));
    }
}
