/*
 * Builds a numeric field flanked by minus and plus buttons. Setup reads the minimum and maximum
 * scores from the DataCache entry extended_param_goodsconfig, replacing the 0 and 5000 defaults,
 * then attaches an MPEditRangeWatcher built with this view and the field. Button taps read the
 * number through getValue and write it back through setValue.
 */
package com.veltarex.hera.share.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veltarex.hera.share.R;
import com.veltarex.service.dr.bean.ExtendedParameterListBean;

import g.api.tools.cache.DataCache;

public class MPEditText extends LinearLayout implements View.OnClickListener {

	private EditText valueText;
	private ImageView minusButton;
	private ImageView plusButton;

	int minScore = 0;
	int maxScore = 5000;
	Context context;
	private DataCache configCache;

	public MPEditText(Context context) {
		super(context);
		this.context = context;
		setup(context);
	}

	public MPEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setup(context);
	}

	private void setup(Context context) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.custom_mp_edittext, this);

		minusButton = (ImageView) findViewById(R.id.minus_button);
		plusButton = (ImageView) findViewById(R.id.plus_button);
		valueText = (EditText) findViewById(R.id.white_input_bkg);

		configCache = DataCache.get(context);
		ExtendedParameterListBean.GoodsConfig goodsConfig = (ExtendedParameterListBean.GoodsConfig) configCache
				.getAsObject("extended_param_goodsconfig");
		// Integer.valueOf parses the config strings; setRegion runs after both limits are
		// assigned.
		minScore = Integer.valueOf(goodsConfig.goods_scoremin);
		maxScore = Integer.valueOf(goodsConfig.goods_scoremax);
		setRegion(valueText);

		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
	}

	public EditText getEditText() {
		return valueText;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.minus_button:
			int value = getValue();
			// Decrement clamps at zero: from 0 the step gives -1, so 0 is written again.
			value = value - 1;
			if (value >= 0) {
				setValue(value);
			} else {
				setValue(0);
			}
			break;
		case R.id.plus_button:
			value = getValue();
			value = value + 1;
			// The plus button's ceiling is 9999, separate from maxScore; at 9999 a tap leaves the
			// text unchanged.
			if (value <= 9999) {
				setValue(value);
			}
			break;
		default:
			break;
		}
	}

	public int getValue() {
		int result = 0;
		String str = valueText.getText().toString();
		// Empty or non-numeric text fails to parse, and the method returns 0.
		try {
			result = Integer.parseInt(str);
		} catch (Exception e) {
		}
		return result;
	}

	public void setValue(int value) {
		// Negative values are ignored; otherwise the caret moves to the end of the new text.
		if (value >= 0) {
			String str = value + "";
			valueText.setText(str);
			valueText.setSelection(valueText.getText().toString().length());
		}
	}

	private void setRegion(EditText edtRegion) {
		MPEditRangeWatcher t = new MPEditRangeWatcher(this, edtRegion);
		edtRegion.addTextChangedListener(t);
	}

}
