/*
 * Dagger factory that builds LocationChooserViewModel from three providers: an address use case, a
 * local address repository and a coroutine context provider. The create method and the public
 * constructor only store the providers, and nothing is resolved until get runs. get then resolves
 * each provider and hands the results to newInstance, which calls the view-model constructor.
 */
package in.calteria.location;

import coroutines.CoroutineContextProvider;

import in.calteria.location.usecase.GetAllAddressUseCase;
import in.calteria.location.usecase.GetAllAddressesLocalDbRepo;

import javax.inject.Provider;

public final class LocationChooserViewModel_Factory implements Provider {
   private final Provider<GetAllAddressUseCase> getAllAddressUseCaseProvider;
   private final Provider<GetAllAddressesLocalDbRepo> getAllAddressesRepoProvider;
   private final Provider<CoroutineContextProvider> coroutineContextProvider;

   @Override
   public LocationChooserViewModel get() {
      // Dependencies are fetched from the providers on every call and are not cached, so each get
      // returns a new view model.
      return newInstance(this.getAllAddressUseCaseProvider.get(), this.getAllAddressesRepoProvider.get(), this.coroutineContextProvider.get());
   }

   public static LocationChooserViewModel_Factory create(Provider<GetAllAddressUseCase> getAllAddressUseCaseProvider, Provider<GetAllAddressesLocalDbRepo> getAllAddressesRepoProvider, Provider<CoroutineContextProvider> coroutineContextProvider) {
      return new LocationChooserViewModel_Factory(getAllAddressUseCaseProvider, getAllAddressesRepoProvider, coroutineContextProvider);
   }

   /**
    * Static so that callers already holding the three dependencies can build the view model
    * without any providers.
    */
   public static LocationChooserViewModel newInstance(GetAllAddressUseCase getAllAddressUseCase, GetAllAddressesLocalDbRepo getAllAddressesRepo, CoroutineContextProvider coroutineContextProvider) {
      return new LocationChooserViewModel(getAllAddressUseCase, getAllAddressesRepo, coroutineContextProvider);
   }

   public LocationChooserViewModel_Factory(Provider<GetAllAddressUseCase> getAllAddressUseCaseProvider, Provider<GetAllAddressesLocalDbRepo> getAllAddressesRepoProvider, Provider<CoroutineContextProvider> coroutineContextProvider) {
      this.getAllAddressUseCaseProvider = getAllAddressUseCaseProvider;
      this.getAllAddressesRepoProvider = getAllAddressesRepoProvider;
      this.coroutineContextProvider = coroutineContextProvider;
   }
}
