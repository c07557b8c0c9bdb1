/*
 * Two values that mark a search tab as showing stores or items.
 */
package in.calteria.globalSearch.data;

public enum SearchTabType {
    STORE,
    ITEM,
}
