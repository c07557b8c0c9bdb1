/*
 * Callback that is told the int position of a widget when it attaches to a window.
 */
package in.calteria.home.analytics;

public interface WidgetAttachedToWindowListener {
    void onWidgetAttachedToWindow(int position);
}
