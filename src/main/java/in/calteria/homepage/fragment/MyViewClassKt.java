/*
 * Holds private constants for a tooltip count, a 0.01 percentage factor and a scroll speed.
 */
package in.calteria.homepage.fragment;

public final class MyViewClassKt {

  private static final int TOOLTIP_COUNT = 1;

  private static final float PERCENTAGE_FACTOR = 0.01f;

  private static final int SPY_SCROLL_SPEED = 400;

}
