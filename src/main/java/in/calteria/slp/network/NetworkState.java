/*
 * Four states of a request: idle, in flight, success and failure.
 */
package in.calteria.slp.network;

public enum NetworkState {
    IDLE,

    IN_FLIGHT,

    SUCCESS,

    FAILURE;
}
