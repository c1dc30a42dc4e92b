package com.veltarex.loading;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

/**
 * This is a helper class to provide easy settings for jumping beans-styled
 * animations on a TextView.
 */
public class JumpingBeansBuilder {
    private float amplitude;
    private int duration;
    private boolean useWave;
    private TextView textView;
    private CharSequence text;
    private int loopStart;
    private int textLength;
    /**
     * -1 means no interval is set, so createWaveSpans derives one from duration.
     */
    private int interval = -1;

    JumpingBeansBuilder(TextView textView) {
        amplitude = 0.65f;
        duration = 1300;
        interval = -1;
        this.textView = textView;
    }

    /**
     * Prepares the necessary content to be animated. This will append three
     * dots to the end of the text if needed.
     *
     * @return a JumpingBeansBuilder in preparation
     */
    public JumpingBeansBuilder prepare() {
        text = JumpingBeans.appendDots(textView);
        useWave = true;
        // appendDots makes the text end in three dots, so loopStart is the first dot and the
        // animated range is always three characters.
        loopStart = text.length() - 3;
        textLength = text.length();
        return this;
    }

    /**
     * Starts the text view's animation process, setting movement spans on
     * the last three characters of the TextView's text.
     * Be sure to call <code>prepare</code> before calling this method.
     *
     * @return the generate JumpingBeans object.
     */
    public JumpingBeans start() {
        // Depends on prepare having set text, loopStart, textLength and useWave. Before prepare,
        // text is still null.
        JumpingBeansSpan[] spans;
        SpannableStringBuilder str = new SpannableStringBuilder(text);
        spans = useWave
                ? createWaveSpans(str)
                : createSingleSpan(str);
        textView.setText(str);
        return new JumpingBeans(spans, textView);
    }

    private JumpingBeansSpan[] createWaveSpans(SpannableStringBuilder str) {
        if (interval == -1) {
            // With the defaults this is 1300 / (3 * 3) = 144 under integer division.
            interval = duration / ((textLength - loopStart) * 3);
        }
        JumpingBeansSpan[] spans = new JumpingBeansSpan[textLength - loopStart];

        for (int i = loopStart; i < textLength; i++) {
            // Each dot gets its own span, with its offset from the first dot (0, 1, 2) and the
            // shared interval.
            JumpingBeansSpan span =
                    new JumpingBeansSpan(textView, duration, i - loopStart, interval, amplitude);
            str.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spans[i - loopStart] = span;
        }
        return spans;
    }

    /**
     * One span covers all three dots, with a zero interval. prepare always sets useWave, so start
     * uses the wave path after it.
     */
    private JumpingBeansSpan[] createSingleSpan(SpannableStringBuilder str) {
        JumpingBeansSpan[] spans;
        spans = new JumpingBeansSpan[] {
                new JumpingBeansSpan(textView, duration, 0, 0, amplitude)
        };
        str.setSpan(spans[0], loopStart, textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spans;
    }

}
