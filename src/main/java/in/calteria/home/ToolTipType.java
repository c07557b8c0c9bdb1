/*
 * Defines two tooltip placements, one at the centre and one at the right.
 */
package in.calteria.home;

public enum ToolTipType {
    SHOW_AT_CENTRE,
    SHOW_AT_RIGHT
}
