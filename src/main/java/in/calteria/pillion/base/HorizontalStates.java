/*
 * Package-private horizontal anchors; topLeft shifts x by nothing, half or all of the width.
 */
package in.calteria.pillion.base;

enum HorizontalStates {
    LEFT,
    MIDDLE,
    RIGHT
}
