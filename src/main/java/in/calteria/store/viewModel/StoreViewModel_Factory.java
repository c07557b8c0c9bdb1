/*
 * Builds StoreViewModel objects from a single store repository provider. create wraps the
 * provider, and get reads it and hands the repository to newInstance, which calls the constructor.
 */
package in.calteria.store.viewModel;

import in.calteria.store.repo.StoreRepository;

import javax.inject.Provider;

public final class StoreViewModel_Factory implements Provider {
  private final Provider<StoreRepository> storeRepositoryProvider;

  public StoreViewModel_Factory(Provider<StoreRepository> storeRepositoryProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public StoreViewModel get() {
    // The provider is read on every call, so each view model gets whatever repository the provider
    // returns at that moment.
    return newInstance(storeRepositoryProvider.get());
  }

  public static StoreViewModel_Factory create(
      Provider<StoreRepository> storeRepositoryProvider) {
    return new StoreViewModel_Factory(storeRepositoryProvider);
  }

  public static StoreViewModel newInstance(StoreRepository storeRepository) {
    return new StoreViewModel(storeRepository);
  }
}
