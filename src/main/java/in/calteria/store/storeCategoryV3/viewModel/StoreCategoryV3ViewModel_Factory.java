/*
 * Builds StoreCategoryV3ViewModel objects from two injected providers: a coroutine context
 * provider and the sub-category response use case. create wraps both providers in a factory. get
 * reads them and hands the values to newInstance, which calls the constructor.
 */
package in.calteria.store.storeCategoryV3.viewModel;

import in.calteria.store.storeCategoryV3.usecases.SubCategoryV3ResponseUseCase;

import javax.inject.Provider;

import coroutines.CoroutineContextProvider;

public final class StoreCategoryV3ViewModel_Factory implements Provider {
  /**
   * This field is itself a Provider wrapping a CoroutineContextProvider, so get must call get on
   * it to reach the context provider.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<SubCategoryV3ResponseUseCase> subCategoryV3ResponseUseCaseProvider;

  public StoreCategoryV3ViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SubCategoryV3ResponseUseCase> subCategoryV3ResponseUseCaseProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.subCategoryV3ResponseUseCaseProvider = subCategoryV3ResponseUseCaseProvider;
  }

  @Override
  public StoreCategoryV3ViewModel get() {
    // Both providers are read on every call, so the view model gets whatever each provider returns
    // at that moment.
    return newInstance(coroutineContextProvider.get(), subCategoryV3ResponseUseCaseProvider.get());
  }

  public static StoreCategoryV3ViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<SubCategoryV3ResponseUseCase> subCategoryV3ResponseUseCaseProvider) {
    return new StoreCategoryV3ViewModel_Factory(coroutineContextProvider, subCategoryV3ResponseUseCaseProvider);
  }

  /**
   * Builds the view model straight from values already in hand, with no provider lookups.
   */
  public static StoreCategoryV3ViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      SubCategoryV3ResponseUseCase subCategoryV3ResponseUseCase) {
    return new StoreCategoryV3ViewModel(coroutineContextProvider, subCategoryV3ResponseUseCase);
  }
}
