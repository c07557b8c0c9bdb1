/*
 * Room-style data access for stored search suggestion items. Each lookup takes the query text, and
 * every read except one returns its list synchronously, so those reads must run off the main
 * thread. Writes are limited to inserting one item at a time and clearing the whole table.
 */
package in.calteria.globalSearch.database.dao;

import androidx.lifecycle.LiveData;

import in.calteria.globalSearch.database.model.SearchSuggestionItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SearchSuggestionsItemDao {
   @NotNull
   List<SearchSuggestionItem> getAllRecentSearches(@NotNull String query);

   @NotNull
   List<SearchSuggestionItem> getAllSuggestions(@NotNull String query);

   @NotNull
   List<SearchSuggestionItem> getApiSuggestions(@NotNull String query);

   /**
    * Unlike the other reads, this one returns a raw LiveData that observers watch for changes,
    * instead of a one-time list.
    */
   @NotNull
   LiveData getTopThreeLiveSearches(@NotNull String query);

   @NotNull
   List<SearchSuggestionItem> getTopThreeRecentSearches(@NotNull String query);

   void insert(@NotNull SearchSuggestionItem item);

   /**
    * Removes every stored item, recent searches included, with no query filter.
    */
   void deleteAll();
}
