/*
 * Declares what a search fragment can ask of its host: the store id, two search type strings, the
 * shared state model, the query context, and whether a given tab is active.
 */
package in.calteria.globalSearch;

import in.calteria.globalSearch.data.QueryContext;
import in.calteria.globalSearch.data.SearchTabType;

import org.jetbrains.annotations.NotNull;

public interface FragmentCallback {

    String getStoreDzid();

    boolean isFragmentActive(@NotNull SearchTabType value);

    @NotNull String getSearchType();

    @NotNull String getQuerySearchType();

    @NotNull GlobalSearchStateModel getGlobalSearchStateModel();

    QueryContext getQueryContext();
}
