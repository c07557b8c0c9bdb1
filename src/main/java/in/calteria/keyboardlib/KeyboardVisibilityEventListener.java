/*
 * Callback interface that receives a boolean flag whenever keyboard visibility is reported.
 */
package in.calteria.keyboardlib;

public interface KeyboardVisibilityEventListener {
   void onVisibilityChanged(boolean isVisible);
}
