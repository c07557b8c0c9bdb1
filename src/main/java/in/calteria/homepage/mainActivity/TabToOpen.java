/*
 * Lists three choices of what to open: HOME, ORDER_LISTING and GLOBAL_SEARCH.
 */
package in.calteria.homepage.mainActivity;

public enum TabToOpen {
    HOME,
    ORDER_LISTING,
    GLOBAL_SEARCH
}
