package com.veltarex.hera.share.ui._message;

import android.view.View;

class MessageChatBackListener implements View.OnClickListener {
	final MessageChatActivity activity;

	MessageChatBackListener(MessageChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard and clears the input first, then finishes the chat screen.
		activity.inputView.resetInput(true);
		activity.finish();
	}
}
