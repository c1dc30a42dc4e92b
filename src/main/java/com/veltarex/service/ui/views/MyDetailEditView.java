/*
 * Multi-line text box with a typed-over-maximum counter label, inflated from a layout; the counter
 * text is kept current by a CounterTextWatcher built with this view.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltarex.hera.share.R;

public class MyDetailEditView extends RelativeLayout {
	private EditText editText;

	public MyDetailEditView(Context context) {
		super(context);
		setup(context);
	}

	public MyDetailEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	/**
	 * Field initializers run before setup in the constructor, so the counter first shows 0/150.
	 */
	int maxLength = 150;
	TextView counter;

	public void setMaxLength(int maxLength) {
		if (maxLength > 0) {
			// Text is cleared before the new limit applies, so the counter's 0 is correct. A
			// non-positive limit is ignored.
			editText.setText("");
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			this.maxLength = maxLength;
			counter.setText("0/" + maxLength);
		}
	}

	public EditText getEditText() {
		return editText;
	}

	private void setup(Context context) {
		LayoutInflater.from(context).inflate(R.layout.my_details_fragment_ry_edit_item, this);
		counter = (TextView) findViewById(R.id.input_counter);
		counter.setText("0/" + maxLength);

		editText = (EditText) findViewById(R.id.save_details_edit_text);
		editText.setSingleLine(false);// 允许多行输入
		// With horizontal scrolling off, long lines wrap instead of scrolling sideways.
		editText.setHorizontallyScrolling(false);

		editText.addTextChangedListener(new CounterTextWatcher(this));
	}
}
