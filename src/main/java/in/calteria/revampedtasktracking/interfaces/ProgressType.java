/*
 * Progress bar modes: definite, indefinite, or no bar.
 */
package in.calteria.revampedtasktracking.interfaces;

public enum ProgressType {
    DEFINITE, INDEFINITE, NONE
}
