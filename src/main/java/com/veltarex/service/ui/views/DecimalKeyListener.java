package com.veltarex.service.ui.views;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets digits and the decimal point be typed into a MultiInputView.
 */
class DecimalKeyListener extends NumberKeyListener {
    private static final char[] DECIMAL = "0123456789.".toCharArray();

    DecimalKeyListener(MultiInputView owner) {
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }

    @Override
    protected char[] getAcceptedChars() {
        return DECIMAL;
    }
}
