/*
 * Supplies QuickPayApi by passing a Retrofit instance to CheckoutModule.quickPayApi; the result is
 * one of the inputs to the checkout repository factory. get asks its Retrofit Provider on each
 * call.
 */
package in.calteria.checkout.di;

import dagger.internal.Preconditions;

import in.calteria.checkout.wrapper.QuickPayApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutModule_QuickPayApiFactory implements Provider<QuickPayApi> {
  private final CheckoutModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckoutModule_QuickPayApiFactory(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuickPayApi get() {
    return quickPayApi(module, retrofitProvider.get());
  }

  public static CheckoutModule_QuickPayApiFactory create(CheckoutModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CheckoutModule_QuickPayApiFactory(module, retrofitProvider);
  }

  /**
   * A null from the module throws a NullPointerException instead of being passed on.
   */
  public static QuickPayApi quickPayApi(CheckoutModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.quickPayApi(retrofit));
  }
}
