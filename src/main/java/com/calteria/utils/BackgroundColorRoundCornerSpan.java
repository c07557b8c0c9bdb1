/*
 * A background color span fixed to color 0, whose draw-state update only delegates to the
 * superclass.
 */
package com.calteria.utils;

import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;

public class BackgroundColorRoundCornerSpan extends BackgroundColorSpan {

  @Override
  public void updateDrawState(TextPaint textPaint) {
    super.updateDrawState(textPaint);
  }

  protected BackgroundColorRoundCornerSpan() {
    super(0);
  }
}
