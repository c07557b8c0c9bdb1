/*
 * Single-method callback that is invoked to signal that the aux config call has finished.
 */
package in.calteria.auxServerConfiguration.aux;

public interface AuxConfigCallback {
    void auxConfigCallCompleted();
}
