/*
 * Lists five component kinds: one widget kind and four task or tracking kinds.
 */
package in.calteria.home.http;

public enum ComponentType {
    WIDGET,
    TASK_DATA,
    TRACK_INFO,
    TRACK_ETA_CARD,
    PRE_PILLION_TASK_DATA
}
