/*
 * Supplies FinalConfirmationApi from a Retrofit instance through
 * CheckoutModule.finalConfirmationApi; it is one of the five API inputs that
 * CheckoutModule_ProvidesCheckoutRepositoryFactory passes on. get pulls a Retrofit from its
 * Provider each time.
 */
package in.calteria.checkout.di;

import dagger.internal.Preconditions;

import in.calteria.checkout.wrapper.FinalConfirmationApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutModule_FinalConfirmationApiFactory implements Provider<FinalConfirmationApi> {
  private final CheckoutModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckoutModule_FinalConfirmationApiFactory(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FinalConfirmationApi get() {
    return finalConfirmationApi(module, retrofitProvider.get());
  }

  public static CheckoutModule_FinalConfirmationApiFactory create(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CheckoutModule_FinalConfirmationApiFactory(module, retrofitProvider);
  }

  /**
   * A null from the module fails here with a NullPointerException, before it can reach the
   * repository.
   */
  public static FinalConfirmationApi finalConfirmationApi(CheckoutModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.finalConfirmationApi(retrofit));
  }
}
