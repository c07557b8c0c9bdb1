/*
 * Builds SearchDetailsRepoDS through its constructor, which takes only a GlobalSearchApi. get
 * fetches the API from its Provider and passes it to newInstance, so each call yields a new data
 * source and none is kept here.
 */
package in.calteria.globalSearch.repo;

import in.calteria.globalSearch.api.GlobalSearchApi;

import javax.inject.Provider;

public final class SearchDetailsRepoDS_Factory implements Provider<SearchDetailsRepoDS> {
  private final Provider<GlobalSearchApi> globalSearchApiProvider;

  public SearchDetailsRepoDS_Factory(Provider<GlobalSearchApi> globalSearchApiProvider) {
    this.globalSearchApiProvider = globalSearchApiProvider;
  }

  @Override
  public SearchDetailsRepoDS get() {
    return newInstance(globalSearchApiProvider.get());
  }

  public static SearchDetailsRepoDS_Factory create(
      Provider<GlobalSearchApi> globalSearchApiProvider) {
    return new SearchDetailsRepoDS_Factory(globalSearchApiProvider);
  }

  /**
   * Lets callers that already hold an API build the data source directly, without a Provider.
   */
  public static SearchDetailsRepoDS newInstance(GlobalSearchApi globalSearchApi) {
    return new SearchDetailsRepoDS(globalSearchApi);
  }
}
