/*
 * Lifts the span's characters by animating the paint's baseline shift. The first measure or draw
 * pass creates an endlessly repeating ValueAnimator, sized from the paint's ascent. Each frame
 * stores the animated value in shift and invalidates the TextView. The next pass then copies shift
 * into the paint.
 */
package com.veltarex.loading;

import android.animation.ValueAnimator;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Lifts its characters in a repeating half-sine jump; spans of one text start one delay apart,
 * so the dots jump as a wave. It stops once its TextView is gone or detached.
 */
final class JumpingBeansSpan extends SuperscriptSpan implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Held weakly so the span does not keep the TextView alive; a cleared reference is one of the
     * stop signals in onAnimationUpdate.
     */
    private final WeakReference<TextView> textViewRef;
    private final int loopDuration;
    private final int startDelay;
    private final float amplitude;
    private ValueAnimator jumpAnimator;
    /**
     * Latest animated value in pixels, from 0 toward the negative peak; both update methods read
     * it.
     */
    private int shift;

    JumpingBeansSpan(TextView textView, int loopDuration, int position, int waveCharDelay,
            float amplitude) {
        this.textViewRef = new WeakReference<TextView>(textView);
        this.loopDuration = loopDuration;
        // For example, position 2 with a 100 ms per-character delay waits 200 ms. ValueAnimator
        // applies a start delay only before the first run, so the offset between spans lasts.
        this.startDelay = waveCharDelay * position;
        this.amplitude = amplitude;
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        // Either pass may be the first to reach the span, so both can start the animator and both
        // apply the same shift.
        startIfNeeded(tp.ascent());
        tp.baselineShift = shift;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        startIfNeeded(tp.ascent());
        tp.baselineShift = shift;
    }

    private void startIfNeeded(float ascent) {
        if (jumpAnimator != null) {
            return;
        }
        // The ascent is negative, so the shift moves the characters up.
        jumpAnimator = ValueAnimator.ofInt(0, (int) (ascent / 2 * amplitude));
        jumpAnimator.setDuration(loopDuration);
        jumpAnimator.setStartDelay(startDelay);
        jumpAnimator.setInterpolator(new SineInterpolator(0.5f));
        jumpAnimator.setRepeatCount(ValueAnimator.INFINITE);
        jumpAnimator.setRepeatMode(ValueAnimator.RESTART);
        jumpAnimator.addUpdateListener(this);
        jumpAnimator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView textView = textViewRef.get();
        // The TextView counts as gone when its reference is cleared or it has neither a parent nor
        // a window token. Listeners are removed before cancelling so no further frame reaches this
        // span.
        if (textView == null || (textView.getParent() == null && textView.getWindowToken() == null)) {
            animation.removeAllUpdateListeners();
            animation.cancel();
            return;
        }
        shift = (Integer) animation.getAnimatedValue();
        textView.invalidate();
    }
}
