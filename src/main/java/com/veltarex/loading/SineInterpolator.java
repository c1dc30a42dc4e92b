package com.veltarex.loading;

import android.animation.TimeInterpolator;

/**
 * Positive half of a sine wave over the given period, zero elsewhere.
 */
class SineInterpolator implements TimeInterpolator {

    private final float period;

    public SineInterpolator(float period) {
        this.period = Math.abs(period);
    }

    @Override
    public float getInterpolation(float input) {
        // With period 0.5, input 0.25 gives 1, and input 0.75 gives sin(1.5π) = -1, clamped to 0.
        return (float) Math.max(0, Math.sin((input / period) * Math.PI));
    }

}
