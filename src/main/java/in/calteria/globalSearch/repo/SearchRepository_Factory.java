/*
 * Builds a SearchRepository through its constructor from five dependencies: a SearchDetailsRepoDS,
 * an Executor, a SearchHistoryRepository, a CoroutineScope and a SearchRecommendationUseCase. get
 * fetches each from its Provider in constructor order and passes them to newInstance. This path
 * differs from the module-based repository factory, which goes through GlobalSearchModule with a
 * GlobalSearchApi and no Executor. Which path is used depends on how the graph binds
 * SearchRepository.
 */
package in.calteria.globalSearch.repo;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import app.product2.SearchHistoryRepository;

public final class SearchRepository_Factory implements Provider<SearchRepository> {
  private final Provider<SearchDetailsRepoDS> searchDetailsRepoDSProvider;

  /**
   * Supplies the Executor passed as the repository's ioExecutor argument.
   */
  private final Provider<Executor> ioExecutorProvider;

  private final Provider<SearchHistoryRepository> historyItemsRepoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<SearchRecommendationUseCase> searchRecommendationUseCaseProvider;

  public SearchRepository_Factory(Provider<SearchDetailsRepoDS> searchDetailsRepoDSProvider,
      Provider<Executor> ioExecutorProvider,
      Provider<SearchHistoryRepository> historyItemsRepoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<SearchRecommendationUseCase> searchRecommendationUseCaseProvider) {
    this.searchDetailsRepoDSProvider = searchDetailsRepoDSProvider;
    this.ioExecutorProvider = ioExecutorProvider;
    this.historyItemsRepoProvider = historyItemsRepoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.searchRecommendationUseCaseProvider = searchRecommendationUseCaseProvider;
  }

  /**
   * Resolves all five providers on every call and constructs a new repository, caching none of
   * them.
   */
  @Override
  public SearchRepository get() {
    return newInstance(searchDetailsRepoDSProvider.get(), ioExecutorProvider.get(), historyItemsRepoProvider.get(), coroutineScopeProvider.get(), searchRecommendationUseCaseProvider.get());
  }

  public static SearchRepository_Factory create(
      Provider<SearchDetailsRepoDS> searchDetailsRepoDSProvider,
      Provider<Executor> ioExecutorProvider,
      Provider<SearchHistoryRepository> historyItemsRepoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<SearchRecommendationUseCase> searchRecommendationUseCaseProvider) {
    return new SearchRepository_Factory(searchDetailsRepoDSProvider, ioExecutorProvider, historyItemsRepoProvider, coroutineScopeProvider, searchRecommendationUseCaseProvider);
  }

  /**
   * Calls the constructor directly with no null checks, so any null argument reaches the
   * SearchRepository constructor unchanged.
   */
  public static SearchRepository newInstance(SearchDetailsRepoDS searchDetailsRepoDS,
      Executor ioExecutor, SearchHistoryRepository historyItemsRepo, CoroutineScope coroutineScope,
      SearchRecommendationUseCase searchRecommendationUseCase) {
    return new SearchRepository(searchDetailsRepoDS, ioExecutor, historyItemsRepo, coroutineScope, searchRecommendationUseCase);
  }
}
