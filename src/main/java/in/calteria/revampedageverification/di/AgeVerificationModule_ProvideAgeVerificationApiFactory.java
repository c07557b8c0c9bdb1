/*
 * Builds an AgeVerificationApi on each get() call by pulling an OkHttpClient, a converter factory
 * and a base URL from their providers, then handing all three to AgeVerificationModule. The
 * instance method reads the providers and delegates to the static method, which calls the module
 * and rejects a null result. Nothing is cached here, so any reuse of the API depends on how the
 * providers and the caller are scoped.
 */
package in.calteria.revampedageverification.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.revampedageverification.data.remote.AgeVerificationApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class AgeVerificationModule_ProvideAgeVerificationApiFactory implements Provider<AgeVerificationApi> {
  private final AgeVerificationModule module;

  /**
   * Supplies the HTTP client handed to the module when the API is built.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the Retrofit converter factory that turns request and response bodies to and from
   * objects.
   */
  private final Provider<Converter.Factory> factoryProvider;

  /**
   * Supplies the base URL string, which in this package comes from
   * AgeVerificationModule_ProvideBaseUrlFactory.
   */
  private final Provider<String> baseUrlProvider;

  public AgeVerificationModule_ProvideAgeVerificationApiFactory(AgeVerificationModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public AgeVerificationApi get() {
    // The three providers are read in argument order, client first, then converter, then base URL,
    // each time get() runs.
    return provideAgeVerificationApi(module, okHttpClientProvider.get(), factoryProvider.get(), baseUrlProvider.get());
  }

  public static AgeVerificationModule_ProvideAgeVerificationApiFactory create(
      AgeVerificationModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider, Provider<String> baseUrlProvider) {
    return new AgeVerificationModule_ProvideAgeVerificationApiFactory(module, okHttpClientProvider, factoryProvider, baseUrlProvider);
  }

  public static AgeVerificationApi provideAgeVerificationApi(AgeVerificationModule instance,
      OkHttpClient okHttpClient, Converter.Factory factory, String baseUrl) {
    // Preconditions.checkNotNull throws a NullPointerException if the module returns null, so
    // callers never receive a null API.
    return Preconditions.checkNotNull(instance.provideAgeVerificationApi(okHttpClient, factory, baseUrl));
  }
}
