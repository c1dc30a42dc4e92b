/*
 * Compound field made of an editable text box, a read-only mirror text view and an optional
 * options spinner, inflated from multi_input_view when constructed. setEditTextEnable picks which
 * text view is visible, and setMemo fills and shows the spinner. A long press on the input or a
 * tap on the mirror copies the option at selectedIndex into both views, closes the keyboard and
 * opens the spinner. setData always writes both text views so they stay in step.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.veltarex.hera.share.R;

/**
 * 输入框+下拉选项框 (输入框可无)
 *
 */
public class MultiInputView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
	private Context context;

	public MultiInputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setContext(context);
	}

	public MultiInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	public MultiInputView(Context context) {
		super(context);
		setContext(context);
	}

	/**
	 * Uses the view's window token to close the keyboard; a null view is ignored.
	 */
	private static void hideSoftInput(View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Runs from every constructor, so the child views exist before any setter is called.
	 */
	private void setContext(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.multi_input_view, this);
		editText = (EditText) findViewById(R.id.input_view);
		displayView = (TextView) findViewById(R.id.display_view);
		spinner = (Spinner) findViewById(R.id.memo);
	}

	/**
	 * 设置是否能编辑
	 */
	public void setEditTextEnable(boolean flag) {
		// displayView keeps this click handler in both modes; only the edit box's long-press
		// handler is switched.
		if (flag) {
			editText.setOnLongClickListener(this);
			editText.setVisibility(View.VISIBLE);
			displayView.setVisibility(View.GONE);
			displayView.setOnClickListener(this);
		} else {
			editText.setOnLongClickListener(null);
			editText.setVisibility(View.GONE);
			displayView.setVisibility(View.VISIBLE);
			displayView.setOnClickListener(this);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.input_view:
			// Spinner visibility stands in for options being non-empty, since setMemo shows the
			// spinner only then. selectedIndex starts at 0 and must stay below options.length.
			if (spinner.getVisibility() == View.VISIBLE) {
				setData(options[selectedIndex]);
				hideSoftInput(this);
				spinner.performClick();
			}
			break;
		}
		// Returning true consumes the long press, so the edit box's own long-press handling does
		// not run.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.display_view:
			if (spinner.getVisibility() == View.VISIBLE) {
				setData(options[selectedIndex]);
				hideSoftInput(this);
				spinner.performClick();
			}
			break;
		}
	}

	private EditText editText;
	private TextView displayView;
	private Spinner spinner;

	/**
	 * Index into options that the click handlers copy into the text views.
	 */
	int selectedIndex;

	/** 获取输入框里面的值 */
	public String getData() {
		return editText.getText().toString().trim();
	}

	/** 设置输入框里面的值 */
	public void setData(String string) {
		// string must be non-null because its length places the cursor at the end.
		editText.setText(string);
		editText.setSelection(string.length());
		displayView.setText(string);
	}

	String[] options;

	/** 为右边说明加入备注下拉框,options为null则没有下拉框 */
	public void setMemo(String[] options, String leftItem) {
		this.options = options;
		// Null and an empty array both hide the spinner. options is still replaced, so later
		// clicks see the new value.
		if (this.options == null || this.options.length == 0) {
			spinner.setVisibility(View.GONE);
		} else {
			spinner.setVisibility(View.VISIBLE);
			// The closed spinner uses the platform simple item layout, and the dropdown uses
			// address_type_item.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, options);
			adapter.setDropDownViewResource(R.layout.address_type_item);
			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, leftItem));
		}
	}

	/** int type 限制输入的类型
	 * 
	 * @param type 0 文本, 1 数字, 2 数字(另一种按键监听) */
	public void setInputType(int type) {
		// Types other than 0, 1 and 2 leave the edit box unchanged. The key listener is set after
		// the input type, and setKeyListener may take its input type from that listener.
		switch (type) {
		case 0:
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
			break;
		case 1:
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			editText.setKeyListener(new NumericKeyListener(this));
			break;
		case 2:
			editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			editText.setKeyListener(new DecimalKeyListener(this));
			break;
		default:
			break;
		}
	}

	OnItemPickListener listener;

	public void setOnRYItemSelectedListener(OnItemPickListener listener) {
		this.listener = listener;
	}

	/** 模拟设置下拉选择 */
	public void setWhichSelect(int which) {
		// The change goes through the spinner itself, so when the position differs its selection
		// listener reacts as it would to a user pick.
		spinner.setSelection(which);
	}

	public EditText getEditText() {
		return editText;
	}
}
