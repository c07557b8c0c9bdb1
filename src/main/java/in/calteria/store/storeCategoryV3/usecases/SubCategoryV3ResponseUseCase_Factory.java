/*
 * Builds SubCategoryV3ResponseUseCase objects from two injected providers, one for the store
 * repository and one for the product item repository. create wraps the providers in a factory.
 * Each get call reads both providers and passes the values to newInstance, which calls the
 * constructor.
 */
package in.calteria.store.storeCategoryV3.usecases;

import in.calteria.store.repo.StoreRepository;

import javax.inject.Provider;

import app.product2.ProductItemRepository;

public final class SubCategoryV3ResponseUseCase_Factory implements Provider {
  private final Provider<StoreRepository> storeRepositoryProvider;

  private final Provider<ProductItemRepository> productItemsRepoProvider;

  public SubCategoryV3ResponseUseCase_Factory(
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<ProductItemRepository> productItemsRepoProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.productItemsRepoProvider = productItemsRepoProvider;
  }

  @Override
  public SubCategoryV3ResponseUseCase get() {
    // The providers are read in constructor order, store repository first. Whether each call
    // yields new repositories depends on the providers passed in.
    return newInstance(storeRepositoryProvider.get(), productItemsRepoProvider.get());
  }

  public static SubCategoryV3ResponseUseCase_Factory create(
      Provider<StoreRepository> storeRepositoryProvider,
      Provider<ProductItemRepository> productItemsRepoProvider) {
    return new SubCategoryV3ResponseUseCase_Factory(storeRepositoryProvider, productItemsRepoProvider);
  }

  /**
   * Skips the providers, so callers holding ready repositories can build the use case directly.
   */
  public static SubCategoryV3ResponseUseCase newInstance(StoreRepository storeRepository,
      ProductItemRepository productItemsRepo) {
    return new SubCategoryV3ResponseUseCase(storeRepository, productItemsRepo);
  }
}
