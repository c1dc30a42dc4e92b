/*
 * Limits a MultiInputView to the digits 0 to 9 and reports a plain number input type, so the soft
 * keyboard opens in number mode.
 */
package com.veltarex.service.ui.views;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Lets only the digits 0-9 be typed into a MultiInputView.
 */
class NumericKeyListener extends NumberKeyListener {
    private static final char[] DIGITS = "0123456789".toCharArray();

    NumericKeyListener(MultiInputView owner) {
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }

    @Override
    protected char[] getAcceptedChars() {
        return DIGITS;
    }
}
