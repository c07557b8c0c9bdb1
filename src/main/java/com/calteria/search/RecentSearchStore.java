package com.calteria.search;

import com.calteria.utils.CalteriaPreferences;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's recent searches as the older search section keeps them, stored as JSON in
 * CalteriaPreferences (saveRecentSearches).
 */
public final class RecentSearchStore {
  public List<RecentSearch> items = new ArrayList<>();

  public static final class RecentSearch {
    public String name;
  }

  /**
   * The stored searches, or none when nothing was saved.
   */
  public static RecentSearchStore getInstance() {
    CalteriaPreferences.init();
    String json = CalteriaPreferences.getString(CalteriaPreferences.RECENT_SEARCHES_KEY);
    RecentSearchStore store = json == null ? null : new Gson().fromJson(json, RecentSearchStore.class);
    if (store == null) {
      store = new RecentSearchStore();
    }
    if (store.items == null) {
      store.items = new ArrayList<>();
    }
    return store;
  }
}
