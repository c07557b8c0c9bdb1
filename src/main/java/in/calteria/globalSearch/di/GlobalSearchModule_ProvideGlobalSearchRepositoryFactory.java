/*
 * Assembles a SearchRepository from four collaborators: the search API, a search history
 * repository, a coroutine scope and a recommendation use case. get takes each from its Provider in
 * that order and passes them to the static provideGlobalSearchRepository. That method calls the
 * module and refuses a null result. Because every dependency is resolved at get time, the API,
 * history repository and use case providers must all be bound in the same graph before a
 * repository can be requested.
 */
package in.calteria.globalSearch.di;

import dagger.internal.Preconditions;

import in.calteria.globalSearch.api.GlobalSearchApi;
import in.calteria.globalSearch.repo.SearchRecommendationUseCase;
import in.calteria.globalSearch.repo.SearchRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import app.product2.SearchHistoryRepository;

public final class GlobalSearchModule_ProvideGlobalSearchRepositoryFactory implements Provider<SearchRepository> {
  private final GlobalSearchModule module;

  private final Provider<GlobalSearchApi> globalSearchApiProvider;

  private final Provider<SearchHistoryRepository> historyItemsRepoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<SearchRecommendationUseCase> searchRecommendationUseCaseProvider;

  public GlobalSearchModule_ProvideGlobalSearchRepositoryFactory(GlobalSearchModule module,
      Provider<GlobalSearchApi> globalSearchApiProvider,
      Provider<SearchHistoryRepository> historyItemsRepoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<SearchRecommendationUseCase> searchRecommendationUseCaseProvider) {
    this.module = module;
    this.globalSearchApiProvider = globalSearchApiProvider;
    this.historyItemsRepoProvider = historyItemsRepoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.searchRecommendationUseCaseProvider = searchRecommendationUseCaseProvider;
  }

  /**
   * Resolves all four dependencies on every call, and this class keeps no instance between calls.
   */
  @Override
  public SearchRepository get() {
    return provideGlobalSearchRepository(module, globalSearchApiProvider.get(), historyItemsRepoProvider.get(), coroutineScopeProvider.get(), searchRecommendationUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, used when wiring the provider graph.
   */
  public static GlobalSearchModule_ProvideGlobalSearchRepositoryFactory create(
      GlobalSearchModule module, Provider<GlobalSearchApi> globalSearchApiProvider,
      Provider<SearchHistoryRepository> historyItemsRepoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<SearchRecommendationUseCase> searchRecommendationUseCaseProvider) {
    return new GlobalSearchModule_ProvideGlobalSearchRepositoryFactory(module, globalSearchApiProvider, historyItemsRepoProvider, coroutineScopeProvider, searchRecommendationUseCaseProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the repository directly. A null
   * from the module raises NullPointerException.
   */
  public static SearchRepository provideGlobalSearchRepository(GlobalSearchModule instance,
      GlobalSearchApi globalSearchApi, SearchHistoryRepository historyItemsRepo,
      CoroutineScope coroutineScope, SearchRecommendationUseCase searchRecommendationUseCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalSearchRepository(globalSearchApi, historyItemsRepo, coroutineScope, searchRecommendationUseCase));
  }
}
