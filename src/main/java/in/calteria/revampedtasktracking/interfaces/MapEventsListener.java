/*
 * Callbacks for when map initialization completes and when a gesture moves the map.
 */
package in.calteria.revampedtasktracking.interfaces;

public interface MapEventsListener {
    void onInitializationComplete();
    void onMapMovedGesture();
}
