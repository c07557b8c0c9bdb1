/*
 * Detects the soft keyboard by watching its own measured height shrink, and tells registered
 * listeners each time the keyboard is shown or hidden. assignHeight must be called once the layout
 * has its full height. Until then layoutMaxH is zero and no detection happens.
 */
package com.calteria.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardCallbackLayout extends RelativeLayout {


  // detect KeyBoard shown when the current height smaller than
  // original height * 80%
  private static final float DETECT_ON_SIZE_PERCENT = 0.8f;

  // whether the SoftKeyBoard is shown
  private boolean isKeyboardShown = false;
  // original height of the layout
  private float layoutMaxH = 0;

  // all lsners of this Layout
  private List<SoftKeyboardLsner> lsners = new ArrayList<SoftKeyboardLsner>();

  public SoftKeyboardCallbackLayout(Context context) {
    super(context);
  }

  public SoftKeyboardCallbackLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressLint("NewApi")
  public SoftKeyboardCallbackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    // Example with layoutMaxH 1000: a height of 800 gives 0.8, which counts as shown, and a later
    // 850 gives 0.85, which counts as hidden. Listeners hear only these changes, in the order they
    // were added.
    int mHeight = MeasureSpec.getSize(heightMeasureSpec);

    if (0 != layoutMaxH) {
      if (!isKeyboardShown && mHeight / layoutMaxH <= DETECT_ON_SIZE_PERCENT) {
        isKeyboardShown = true;

        for (SoftKeyboardLsner l : lsners) {
          l.onSoftKeyboardShow();
        }

      } else if (isKeyboardShown && mHeight / layoutMaxH > DETECT_ON_SIZE_PERCENT) {
        isKeyboardShown = false;

        for (SoftKeyboardLsner l : lsners) {
          l.onSoftKeyboardHide();
        }
      }
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Records the current height as the height without a keyboard; calling this while the keyboard
   * is up lowers that reference.
   */
  public void assignHeight() {
    layoutMaxH = getHeight();
  }

  public void addSoftKeyboardLsner(SoftKeyboardLsner lsner) {
    lsners.add(lsner);
  }

  public void removeSoftKeyboardLsner(SoftKeyboardLsner lsner){
    lsners.remove(lsner);
  }


  public interface SoftKeyboardLsner {
    void onSoftKeyboardShow();

    void onSoftKeyboardHide();
  }
}
