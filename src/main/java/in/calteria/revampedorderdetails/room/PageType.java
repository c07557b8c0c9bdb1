/*
 * Lists five page kinds as a plain enum with no fields or behaviour.
 */
package in.calteria.revampedorderdetails.room;

public enum PageType {
    ORDER_DETAILS,
    TRACK_ORDER,
    HOME,
    PILLION,
    ORDER_LISTING,
}
