/*
 * Supplies SharedViewModel objects for injection from providers of two use cases and a
 * CoroutineContextProvider. get() resolves them in constructor order and passes them to
 * newInstance, building a new view model on every call. If the use case providers are wired to the
 * FetchCalteriaCashUsecase and LocationBlockerUsecase factories, each view model also gets its own
 * use case instances.
 */
package in.calteria.homepage.viewModel;

import coroutines.CoroutineContextProvider;

import in.calteria.homepage.usecase.FetchCalteriaCashUsecase;
import in.calteria.homepage.usecase.LocationBlockerUsecase;

import javax.inject.Provider;

public final class SharedViewModel_Factory implements Provider {
  private final Provider<FetchCalteriaCashUsecase> fetchCalteriaCashUsecaseProvider;

  private final Provider<LocationBlockerUsecase> locationBlockerUsecaseProvider;

  /**
   * A provider of a CoroutineContextProvider, so the context source is requested again on every
   * get() call and is shared only if this provider returns the same one.
   */
  private final Provider<CoroutineContextProvider> contextProvider;

  public SharedViewModel_Factory(Provider<FetchCalteriaCashUsecase> fetchCalteriaCashUsecaseProvider,
      Provider<LocationBlockerUsecase> locationBlockerUsecaseProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    this.fetchCalteriaCashUsecaseProvider = fetchCalteriaCashUsecaseProvider;
    this.locationBlockerUsecaseProvider = locationBlockerUsecaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedViewModel get() {
    return newInstance(fetchCalteriaCashUsecaseProvider.get(), locationBlockerUsecaseProvider.get(), contextProvider.get());
  }

  public static SharedViewModel_Factory create(
      Provider<FetchCalteriaCashUsecase> fetchCalteriaCashUsecaseProvider,
      Provider<LocationBlockerUsecase> locationBlockerUsecaseProvider,
      Provider<CoroutineContextProvider> contextProvider) {
    return new SharedViewModel_Factory(fetchCalteriaCashUsecaseProvider, locationBlockerUsecaseProvider, contextProvider);
  }

  public static SharedViewModel newInstance(FetchCalteriaCashUsecase fetchCalteriaCashUsecase,
      LocationBlockerUsecase locationBlockerUsecase, CoroutineContextProvider contextProvider) {
    return new SharedViewModel(fetchCalteriaCashUsecase, locationBlockerUsecase, contextProvider);
  }
}
