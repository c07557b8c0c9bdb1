/*
 * Supplies an OthersTaskRevampApi by calling the module's othersNewFinalConfirmationApi with an
 * OkHttpClient taken from the given provider. Each get() looks up the client again, and the static
 * method rejects a null result with a NullPointerException.
 */
package in.calteria.revampedothers.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.revampedothers.http.OthersTaskRevampApi;

import javax.inject.Provider;

public final class OtherDynamicFormModule_OthersNewFinalConfirmationApiFactory implements Provider<OthersTaskRevampApi> {
  private final OtherDynamicFormModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public OtherDynamicFormModule_OthersNewFinalConfirmationApiFactory(OtherDynamicFormModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OthersTaskRevampApi get() {
    // No caching here; DaggerOthersApiWrapperComponent wraps this factory in DoubleCheck.
    return othersNewFinalConfirmationApi(module, okHttpClientProvider.get());
  }

  public static OtherDynamicFormModule_OthersNewFinalConfirmationApiFactory create(
      OtherDynamicFormModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new OtherDynamicFormModule_OthersNewFinalConfirmationApiFactory(module, okHttpClientProvider);
  }

  /**
   * Callable without a factory instance when the module and client are already in hand.
   */
  public static OthersTaskRevampApi othersNewFinalConfirmationApi(OtherDynamicFormModule instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.othersNewFinalConfirmationApi(okHttpClient));
  }
}
