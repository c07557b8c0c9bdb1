// Stand-in for com.daasuu.ei.EasingInterpolator of the EasingInterpolator library
// (com.daasuu:EasingInterpolator), which no registry serves. Maps the animation fraction through the
// standard easing curve named by the Ease value.
package com.daasuu.ei;

import android.view.animation.Interpolator;

/**
 * Each curve is computed from the input fraction in double precision and cast back to float;
 * LINEAR, and any value without its own case, returns the input unchanged.
 */
public class EasingInterpolator implements Interpolator {

    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        double t = input;
        switch (ease) {
            case CUBIC_OUT:
                t = t - 1;
                return (float) (t * t * t + 1);
            case QUART_IN_OUT:
                if (t < 0.5) {
                    return (float) (8 * t * t * t * t);
                }
                t = t - 1;
                return (float) (1 - 8 * t * t * t * t);
            case EASE_OUT_EXPO:
                return t >= 1 ? 1f : (float) (1 - Math.pow(2, -10 * t));
            case CIRC_OUT:
                t = t - 1;
                return (float) Math.sqrt(1 - t * t);
            case CIRC_IN_OUT:
                t = t * 2;
                if (t < 1) {
                    return (float) (-0.5 * (Math.sqrt(1 - t * t) - 1));
                }
                t = t - 2;
                return (float) (0.5 * (Math.sqrt(1 - t * t) + 1));
            case QUAD_IN:
                return (float) (t * t);
            case BACK_IN_OUT: {
                double s = 1.70158 * 1.525;
                t = t * 2;
                if (t < 1) {
                    return (float) (0.5 * (t * t * ((s + 1) * t - s)));
                }
                t = t - 2;
                return (float) (0.5 * (t * t * ((s + 1) * t + s) + 2));
            }
            case LINEAR:
            default:
                return input;
        }
    }
}
