/*
 * Wires the use case to its repository through a provider: create only stores the provider, and
 * the repository is fetched on each get(), so a failing provider surfaces when an instance is
 * requested, not when the factory is set up.
 */
package in.calteria.homepage.usecase;

import in.calteria.homepage.repository.MainPageApiRepository;

import javax.inject.Provider;

/**
 * Provider for FetchCalteriaCashUsecase; each get() makes a new use case around the repository that
 * the provider returns.
 */
public final class FetchCalteriaCashUsecase_Factory implements Provider {
  private final Provider<MainPageApiRepository> repositoryProvider;

  public FetchCalteriaCashUsecase_Factory(Provider<MainPageApiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchCalteriaCashUsecase get() {
    return newInstance(repositoryProvider.get());
  }

  public static FetchCalteriaCashUsecase_Factory create(
      Provider<MainPageApiRepository> repositoryProvider) {
    return new FetchCalteriaCashUsecase_Factory(repositoryProvider);
  }

  /**
   * Construction path used by get(), also usable when the repository is already at hand.
   */
  public static FetchCalteriaCashUsecase newInstance(MainPageApiRepository repository) {
    return new FetchCalteriaCashUsecase(repository);
  }
}
