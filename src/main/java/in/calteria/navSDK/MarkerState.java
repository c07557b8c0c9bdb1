/*
 * Declares six fixed marker states as plain constants with no fields or behaviour.
 */
package in.calteria.navSDK;

public enum MarkerState {
    PICKUP,
    DROP, HOME, OFFICE, OTHERS,
    STORE
}
