/*
 * Two-value enum for a location kind, CUSTOM or DEFAULT, with no fields or methods.
 */
package in.calteria.pillion.bookmyride.choreographer;

public enum LocationType {
    CUSTOM, DEFAULT
}
