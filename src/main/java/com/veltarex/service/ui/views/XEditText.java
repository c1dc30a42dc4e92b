/*
 * Text box with a clear button, inflated from view_x_edittext; its hint, text size and input type
 * come from XML attributes. The view listens to its own edit box for text and focus changes and
 * shows the clear button only while the box is focused and holds text. A click on the button
 * empties the box and then notifies the listener set by setOnTextRemoveListener.
 */
package com.veltarex.service.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veltarex.hera.share.R;

import g.api.tools.GenericTypeUtils;

public class XEditText extends RelativeLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    private EditText editText;
    private ImageView clearButton;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_x_edittext, this);
        editText = (EditText) findViewById(R.id.service_edittext);
        clearButton = (ImageView) findViewById(R.id.service_edittext_clear);
        clearButton.setOnClickListener(this);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);

        // Attributes are read by index, so 0 hint, 1 text size and 2 input type must match the
        // index order of service_x_edittext. A missing hint becomes "", a missing input type
        // becomes plain single-line text, and a size of 0 keeps the layout's size.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.service_x_edittext);
            String hint = a.getString(0);
            editText.setHint(hint == null ? "" : hint);
            editText.setInputType(a.getInt(2, InputType.TYPE_CLASS_TEXT));
            float size = a.getDimension(1, 0);
            if (size != 0) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
            a.recycle();
        }
    }

    private OnXEditTextListener removeListener;

    @Override
    public void onClick(View v) {
        clearButton.setVisibility(INVISIBLE);
        // setText("") runs the text watcher, which stores the empty text and keeps the button
        // hidden; the listener is called only after the box is empty.
        editText.setText("");
        if (removeListener != null) {
            removeListener.onEdit(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * Last text seen by onTextChanged; it is null until the first change, which keeps the button
     * hidden.
     */
    private CharSequence currentText;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // onTextChanged has already stored the new text, so the button matches it.
        updateClearButton();
    }

    public void setMaxLength(int length) {
        if (length > 0) {
            // Replaces every earlier filter; a length of 0 or less leaves the filters as they are.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
    }

    public void setDigits(String digits) {
        // When isEmpty reports the digits as empty, the current key listener is kept.
        if (!GenericTypeUtils.isEmpty(digits)) {
            AllowedCharsKeyListener listener = new AllowedCharsKeyListener(this, digits);
            editText.setKeyListener(listener);
        }
    }

    public void setOnTextRemoveListener(OnXEditTextListener listener) {
        removeListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        updateClearButton();
    }

    private void updateClearButton() {
        // Example: a focused box holding "ab" shows the button; losing focus or deleting both
        // characters hides it.
        if (editText.isFocused()) {
            if (currentText != null && currentText.toString().length() > 0) {
                clearButton.setVisibility(VISIBLE);
            } else {
                clearButton.setVisibility(INVISIBLE);
            }
        } else {
            clearButton.setVisibility(INVISIBLE);
        }
    }

    public EditText getEditText() {
        return editText;
    }
}
