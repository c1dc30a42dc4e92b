package com.veltarex.service.dr.dao;

import de.greenrobot.dao.DaoException;

import java.io.Serializable;

/**
 * 消息数据关联类 
 * 
 */
public class MessageUserBean implements Serializable {
	/**
	 * 我的id
	 */
	private String my_uid;
	/**
	 * 跟我对话方的id
	 */
	private String with_uid;
	/**
	 * 多人会话方的ids
	 */
	private String all_uid;
	/**
	 * 未读消息数量
	 */
	private Integer unread_count;
	/**
	 * 最后一条消息的发送时间
	 */
	private Long sendtime;
	/**
	 * 最后一条消息的id
	 */
	private String my_id;
	/**
	 * 最后一条消息的实际数据bean
	 */
	private MessageDataBean msg;
	/**
	 * 已加载的{@code msg}所对应的{@code my_id}
	 */
	private String msg__resolvedKey;

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		// Passing null detaches the entity. getMsg, delete, update and refresh then throw
		// DaoException.
		this.daoSession = daoSession;
		myDao = daoSession != null ? daoSession.getMessageUserBeanDao() : null;
	}

	public String getMy_uid() {
		return my_uid;
	}

	public void setMy_uid(String my_uid) {
		this.my_uid = my_uid;
	}

	public String getWith_uid() {
		return with_uid;
	}

	public void setWith_uid(String with_uid) {
		this.with_uid = with_uid;
	}

	public String getAll_uid() {
		return all_uid;
	}

	public void setAll_uid(String all_uid) {
		this.all_uid = all_uid;
	}

	public Integer getUnread_count() {
		return unread_count;
	}

	public void setUnread_count(Integer unread_count) {
		this.unread_count = unread_count;
	}

	public Long getSendtime() {
		return sendtime;
	}

	public void setSendtime(Long sendtime) {
		this.sendtime = sendtime;
	}

	public String getMy_id() {
		return my_id;
	}

	public void setMy_id(String my_id) {
		this.my_id = my_id;
	}

	public MessageDataBean getMsg() {
		// Loads the message for my_id lazily and loads it again whenever my_id is no longer the
		// same String object last resolved, since != compares identity. A missing row yields null.
		String __key = my_id;
		if (msg__resolvedKey == null || msg__resolvedKey != __key) {
			if (daoSession == null) {
				throw new DaoException("Entity is detached from DAO context");
			}
			// The load runs outside the lock, and only the pair msg and msg__resolvedKey is
			// updated together.
			MessageDataBeanDao targetDao = daoSession.getMessageDataBeanDao();
			MessageDataBean msgNew = targetDao.load(__key);
			synchronized (this) {
				msg = msgNew;
				msg__resolvedKey = __key;
			}
		}
		return msg;
	}

	public void setMsg(MessageDataBean msg) {
		// Null is rejected because my_id backs this relation. The key is copied from msg and
		// marked resolved, so the next getMsg returns it without a database load.
		if (msg == null) {
			throw new DaoException(
					"To-one property 'my_id' has not-null constraint; cannot set to-one to null");
		}
		synchronized (this) {
			this.msg = msg;
			my_id = msg.getMy_id();
			msg__resolvedKey = my_id;
		}
	}

	/** Used to resolve relations */
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient MessageUserBeanDao myDao;

	/**
	 * Convenient call for {@link AbstractDao#delete(Object)}.
	 * 
	 * @throws DaoException
	 *             if the entity is not attached to a DAO.
	 */
	public void delete() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	 * Convenient call for {@link AbstractDao#update(Object)}.
	 * 
	 * @throws DaoException
	 *             if the entity is not attached to a DAO.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/**
	 * You must attach entities to a {@link DaoSession} to refresh them.
	 * 
	 * Convenient call for {@link AbstractDao#refresh(Object)}.
	 * 
	 * @throws DaoException
	 *             if the entity is not attached to a DAO.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

}
