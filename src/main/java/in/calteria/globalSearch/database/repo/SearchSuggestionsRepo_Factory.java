/*
 * Provider that builds SearchSuggestionsRepo objects from a provider of the suggestion DAO. get()
 * and the static newInstance both end in the repository constructor, and create only wraps the DAO
 * provider.
 */
package in.calteria.globalSearch.database.repo;

import in.calteria.globalSearch.database.dao.SearchSuggestionsItemDao;

import javax.inject.Provider;

public final class SearchSuggestionsRepo_Factory implements Provider<SearchSuggestionsRepo> {
  private final Provider<SearchSuggestionsItemDao> searchSuggestionsItemDaoProvider;

  public SearchSuggestionsRepo_Factory(
      Provider<SearchSuggestionsItemDao> searchSuggestionsItemDaoProvider) {
    this.searchSuggestionsItemDaoProvider = searchSuggestionsItemDaoProvider;
  }

  @Override
  public SearchSuggestionsRepo get() {
    // Unscoped, so each call fetches the DAO from its provider and returns a new repository, and
    // no instance is cached here.
    return newInstance(searchSuggestionsItemDaoProvider.get());
  }

  public static SearchSuggestionsRepo_Factory create(
      Provider<SearchSuggestionsItemDao> searchSuggestionsItemDaoProvider) {
    return new SearchSuggestionsRepo_Factory(searchSuggestionsItemDaoProvider);
  }

  /**
   * Lets callers that already hold a DAO build the repository directly without a Provider.
   */
  public static SearchSuggestionsRepo newInstance(SearchSuggestionsItemDao searchSuggestionsItemDao) {
    return new SearchSuggestionsRepo(searchSuggestionsItemDao);
  }
}
