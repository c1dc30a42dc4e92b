/*
 * Builds a bottom text-input bar from an inflated layout that holds an input container, a panel, a
 * keyboard button, a send button and an edit field. Callers fill the field with setInput, which
 * also stores an attached object as the field's tag. Tapping send hands the current text and that
 * tag to the registered OnKeyValueListener. The keyboard button and resetInput both hide the soft
 * keyboard.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltarex.hera.share.R;

import g.api.tools.GenericTypeUtils;

public class BottomInputView extends RelativeLayout implements
		android.view.View.OnClickListener {

	private EditText editText;
	RelativeLayout inputContainer;
	private RelativeLayout panelLayout;
	private ImageView keyboardButton;
	private TextView sendView;
	private OnKeyValueListener textSendListener;

	boolean stateVisible = false;
	OnStateChangeListener visibleListener;

	public BottomInputView(Context context) {
		super(context);
		setup(context);
	}

	public BottomInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);

	}

	private void setup(Context context) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.custom_bottom_input, this);

		inputContainer = (RelativeLayout) findViewById(R.id.input_container);
		panelLayout = (RelativeLayout) findViewById(R.id.panel_layout);

		inputContainer.setOnClickListener(this);
		keyboardButton = (ImageView) findViewById(R.id.keyboard_button);
		keyboardButton.setOnClickListener(this);

		sendView = (TextView) findViewById(R.id.custom_text_button);
		// setBackground exists only from API 16, so older devices use setBackgroundDrawable; both
		// branches build the same two-colour state drawable.
		if (Build.VERSION.SDK_INT >= 16) {
			sendView.setBackground(GenericTypeUtils.createStateDrawable(
					new ColorDrawable(0xffebebeb), new ColorDrawable(
							0xff09bb07)));
		} else {
			sendView.setBackgroundDrawable(GenericTypeUtils.createStateDrawable(
					new ColorDrawable(0xffebebeb), new ColorDrawable(
							0xff09bb07)));
		}
		sendView.setOnClickListener(this);
		editText = (EditText) findViewById(R.id.white_input_bkg);
	}

	/**
	 * Only true changes the container, making it visible; false records the flag but leaves the
	 * container's visibility as it was.
	 */
	public void setStateVisible(boolean stateVisible) {
		this.stateVisible = stateVisible;
		if (this.stateVisible) {
			inputContainer.setVisibility(View.VISIBLE);
		}
	}

	public void setVisibleListener(OnStateChangeListener l) {
		visibleListener = l;
	}

	public void setPanelVisible(boolean visible) {
		panelLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Registers a BottomInputLayoutListener, given this view, on the content view's tree so it
	 * runs on each global layout pass; each call adds one more listener.
	 */
	public void observeLayout(View contentView) {
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(
				new BottomInputLayoutListener(this));
	}

	public void setSendText(String text) {
		sendView.setText(text);
	}

	public EditText getEdittext() {
		return editText;
	}

	/**
	 * Replaces all existing input filters with a single length cap; a length below 1 leaves the
	 * current filters untouched.
	 */
	public void setMaxLength(int length) {
		if (length >= 1) {
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					length) });
		}
	}

	/**
	 * The tag stored by setInput survives even when clear is true, so a later send still reports
	 * it.
	 */
	public void resetInput(boolean clear) {
		GenericTypeUtils.hideKeyboard((View) editText);
		if (clear) {
			editText.setText("");
		}
	}

	/**
	 * A null str or hint blanks that property; non-null text gets the caret placed at its end
	 * before the keyboard opens.
	 */
	public void setInput(String str, String hint, Object attach) {
		if (str != null) {
			editText.setText(str);
			editText.setSelection(editText.getText().length());
		} else {
			editText.setText("");
		}
		if (hint != null) {
			editText.setHint(hint);
		} else {
			editText.setHint("");
		}

		editText.setTag(attach);
		GenericTypeUtils.showKeyboard(editText);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The listener receives the text as typed plus whatever tag setInput stored; with no
		// listener set the tap does nothing.
		case R.id.custom_text_button:
			if (textSendListener != null) {
				textSendListener.notifyValue(editText.getText().toString(),
						editText.getTag());
			}
			break;
		case R.id.keyboard_button:
			GenericTypeUtils.hideKeyboard((View) editText);
			break;
		default:
			break;
		}
	}

	public void setTextSendListener(final OnKeyValueListener l) {
		textSendListener = l;

	}

}
