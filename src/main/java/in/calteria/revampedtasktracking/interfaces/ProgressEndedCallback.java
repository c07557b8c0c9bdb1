/*
 * Callback invoked once progress has finished.
 */
package in.calteria.revampedtasktracking.interfaces;

public interface ProgressEndedCallback {
    void onProgressFinished();
}
