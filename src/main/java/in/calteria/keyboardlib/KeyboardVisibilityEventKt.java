/*
 * Holds one private ratio constant, 0.15, named for minimum keyboard height.
 */
package in.calteria.keyboardlib;

public final class KeyboardVisibilityEventKt {
   private static final double KEYBOARD_MIN_HEIGHT_RATIO = 0.15D;
}
