/*
 * Two values that record whether a search was clicked or automatic.
 */
package in.calteria.globalSearch.data;

public enum SearchClickEvent {
    CLICKED,
    AUTO,
}
