/*
 * Dagger provider that builds the deletion API by handing a Retrofit instance and a scheduler call
 * adapter factory, both taken from injected providers, to the module's provide method.
 */
package in.calteria.profile.confirmAccountDeletionPage.di;

import dagger.internal.Preconditions;

import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.profile.confirmAccountDeletionPage.api.ConfirmAccountDeletionAPI;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ConfirmAccountDeletionModule_ConfirmAccountDeletionApiFactory implements Provider<ConfirmAccountDeletionAPI> {
  /**
   * Module instance whose provide method creates the API.
   */
  private final ConfirmAccountDeletionModule module;

  /**
   * Read only inside get(), never in the constructor.
   */
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Supplies the call adapter factory passed with Retrofit into the module.
   */
  private final Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

  public ConfirmAccountDeletionModule_ConfirmAccountDeletionApiFactory(
      ConfirmAccountDeletionModule module, Provider<Retrofit> retrofitProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.rxSchedulersCallAdapterFactoryProvider = rxSchedulersCallAdapterFactoryProvider;
  }

  /**
   * Each call pulls fresh values from both providers and asks the module again; any caching comes
   * from the wrapper the component puts around this factory.
   */
  @Override
  public ConfirmAccountDeletionAPI get() {
    return confirmAccountDeletionApi(module, retrofitProvider.get(), rxSchedulersCallAdapterFactoryProvider.get());
  }

  public static ConfirmAccountDeletionAPI confirmAccountDeletionApi(
      ConfirmAccountDeletionModule instance, Retrofit retrofit,
      RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory) {
    // The static form lets callers build the API without a factory instance. The module's result
    // passes through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.confirmAccountDeletionApi(retrofit, rxSchedulersCallAdapterFactory));
  }

  /**
   * Only stores the arguments; no provider is read until get() is called.
   */
  public static ConfirmAccountDeletionModule_ConfirmAccountDeletionApiFactory create(
      ConfirmAccountDeletionModule module, Provider<Retrofit> retrofitProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    return new ConfirmAccountDeletionModule_ConfirmAccountDeletionApiFactory(module, retrofitProvider, rxSchedulersCallAdapterFactoryProvider);
  }
}
