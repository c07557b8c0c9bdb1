/*
 * Three constants for map display state: expanded, collapsed and default.
 */
package in.calteria.revampedtasktracking.model;

public enum MapState {
    EXPANDED, COLLAPSED, DEFAULT
}
