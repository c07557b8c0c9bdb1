/*
 * Supplies EtaApi by handing a Retrofit instance to CheckoutModule.etaApi. The get path takes a
 * Retrofit from its Provider on each call, and the static method lets a caller pass one it already
 * holds.
 */
package in.calteria.checkout.di;

import dagger.internal.Preconditions;

import in.calteria.checkout.wrapper.EtaApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutModule_EtaApiFactory implements Provider<EtaApi> {
  private final CheckoutModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckoutModule_EtaApiFactory(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EtaApi get() {
    return etaApi(module, retrofitProvider.get());
  }

  public static CheckoutModule_EtaApiFactory create(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CheckoutModule_EtaApiFactory(module, retrofitProvider);
  }

  /**
   * Throws a NullPointerException when the module returns null.
   */
  public static EtaApi etaApi(CheckoutModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.etaApi(retrofit));
  }
}
