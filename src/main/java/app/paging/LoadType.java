/*
 * Lists the three load kinds a paging request can be tagged with.
 */
package app.paging;

public enum LoadType {
    REFRESH, PREPEND, APPEND
}
