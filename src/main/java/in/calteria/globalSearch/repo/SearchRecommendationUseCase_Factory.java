/*
 * Creates a SearchRecommendationUseCase through its constructor, using a SearchRecommendationApi
 * obtained from a Provider. get resolves the API and calls newInstance, which returns a new use
 * case on every call. Both repository factories take this use case as an input, so it must be
 * resolvable before a SearchRepository is built.
 */
package in.calteria.globalSearch.repo;

import in.calteria.globalSearch.api.SearchRecommendationApi;

import javax.inject.Provider;

public final class SearchRecommendationUseCase_Factory implements Provider<SearchRecommendationUseCase> {
  private final Provider<SearchRecommendationApi> searchRecommendationApiProvider;

  public SearchRecommendationUseCase_Factory(
      Provider<SearchRecommendationApi> searchRecommendationApiProvider) {
    this.searchRecommendationApiProvider = searchRecommendationApiProvider;
  }

  /**
   * Resolves the API on each call and performs no null check on it before construction.
   */
  @Override
  public SearchRecommendationUseCase get() {
    return newInstance(searchRecommendationApiProvider.get());
  }

  public static SearchRecommendationUseCase_Factory create(
      Provider<SearchRecommendationApi> searchRecommendationApiProvider) {
    return new SearchRecommendationUseCase_Factory(searchRecommendationApiProvider);
  }

  public static SearchRecommendationUseCase newInstance(
      SearchRecommendationApi searchRecommendationApi) {
    return new SearchRecommendationUseCase(searchRecommendationApi);
  }
}
