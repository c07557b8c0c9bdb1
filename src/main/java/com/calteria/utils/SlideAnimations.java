/*
 * Creates a vertical slide that starts fromYDelta parent heights away and ends in place, with no
 * horizontal movement.
 */
package com.calteria.utils;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public abstract class SlideAnimations {
  public static Animation createSlideAnimation(
      long duration,
      Interpolator interpolator,
      float fromYDelta) {
    Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, fromYDelta,
        Animation.RELATIVE_TO_PARENT, 0.0f);
    slide.setDuration(duration);
    // A null interpolator falls back to an accelerating curve. Example: fromYDelta 1.0 starts one
    // full parent height below the final position.
    slide.setInterpolator(interpolator != null ? interpolator : new AccelerateInterpolator());
    return slide;
  }
}
