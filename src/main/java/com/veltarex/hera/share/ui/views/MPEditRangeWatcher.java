/*
 * Watches an edit field for scores outside the MPEditText's minScore and maxScore. A too-large
 * value is replaced in targetEdit with maxScore. A bound of -1 on either side switches the checks
 * off.
 */
package com.veltarex.hera.share.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.veltarex.hera.share.R;

import g.api.tools.GenericTypeUtils;

class MPEditRangeWatcher implements TextWatcher {

	final MPEditText editText;
	final EditText targetEdit;

	MPEditRangeWatcher(final MPEditText editText, final EditText targetEdit) {
		this.editText = editText;
		this.targetEdit = targetEdit;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The check runs only when the change starts past index 1 and both bounds are set.
		if (start > 1 && editText.minScore != -1 && editText.maxScore != -1) {
			int mCurrentScore;
			try {
				// Text that is not a whole int, such as an empty or overlong entry, ends the check
				// here.
				mCurrentScore = Integer.parseInt(s.toString());
			} catch (NumberFormatException e) {
				return;
			}
			if (mCurrentScore > editText.maxScore) {
				String text = String.valueOf(editText.maxScore);
				targetEdit.setText(text);
			} else if (mCurrentScore < editText.minScore) {
				String.valueOf(editText.minScore);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Each edit is checked again once it is complete, so a too-large score is caught even when
		// onTextChanged skipped it.
		if (s != null && !s.equals("") && editText.minScore != -1
				&& editText.maxScore != -1) {
			int newGoal = 0;
			try {
				// Unparsable text leaves newGoal at 0, which is then compared with maxScore like
				// any other value.
				newGoal = Integer.parseInt(s.toString());
			} catch (NumberFormatException e) {
			}
			// With maxScore 100, typing 150 shows the limit toast ending in 100 and sets
			// targetEdit's text to "100".
			if (newGoal > editText.maxScore) {
				GenericTypeUtils.showToast(editText.context, editText.context.getString(R.string.score_limit_prefix)
						+ editText.maxScore);
				targetEdit.setText(String.valueOf(editText.maxScore));
			}
		}
	}

}
