package com.veltarex.loading;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * A class for managing the jumping beans-style animation.
 */
class JumpingBeans {

    private final JumpingBeansSpan[] spans;
    /**
     * The weak reference keeps this object from holding the TextView alive.
     */
    private final WeakReference<TextView> textViewRef;

    JumpingBeans(JumpingBeansSpan[] spans, TextView textView) {
        this.spans = spans;
        this.textViewRef = new WeakReference<TextView>(textView);
    }

    /**
     * Constructs a new JumpingBeansBuilder for the given TextView to display
     * the animation on.
     *
     * @param textView which textview to animate
     * @return builder to configure text animations
     */
    public static JumpingBeansBuilder builder(TextView textView) {
        return new JumpingBeansBuilder(textView);
    }

    /**
     * Appends three dots to the end of a textview's existing text in preparation
     * for animation. A trailing ellipsis character is replaced by the dots; text
     * already ending in three dots is returned unchanged.
     * @param textView is the textview to modify
     * @return the appended text.
     */
    static CharSequence appendDots(TextView textView) {
        // "Loading…" becomes "Loading...", "Loading..." is returned as is, and empty text becomes
        // "...".
        CharSequence text = getTextOrEmpty(textView);
        // The length check keeps endsWithEllipsisChar from reading before index 0 on empty text.
        if (text.length() > 0 && endsWithEllipsisChar(text)) {
            text = text.subSequence(0, text.length() - 1);
        }
        if (!endsWithDots(text)) {
            text = new SpannableStringBuilder(text).append("...");
        }
        return text;
    }

    private static CharSequence getTextOrEmpty(TextView textView) {
        return !TextUtils.isEmpty(textView.getText())
                ? textView.getText()
                : "";
    }

    private static boolean endsWithEllipsisChar(CharSequence text) {
        return TextUtils.equals(text.subSequence(text.length() - 1, text.length()), "\u2026");
    }

    private static boolean endsWithDots(CharSequence text) {
        // Text shorter than three characters cannot end in three dots, and the check also avoids a
        // negative subSequence start.
        return text.length() < 3 ? false : TextUtils.equals(text.subSequence(text.length() - 3, text.length()), "...");
    }

}
