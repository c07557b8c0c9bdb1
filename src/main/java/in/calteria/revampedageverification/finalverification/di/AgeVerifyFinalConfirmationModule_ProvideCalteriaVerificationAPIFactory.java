package in.calteria.revampedageverification.finalverification.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.revampedageverification.finalverification.data.api.AgeVerifyFinalConfirmationAPI;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Builds the AgeVerifyFinalConfirmationAPI on each get() call from an OkHttpClient and a converter
 * factory, both taken from providers, passed to AgeVerifyFinalConfirmationModule. Unlike the API
 * factory in the di package, no base URL provider is taken, so the module's method receives only
 * the client and converter. The static method calls the module and rejects a null result.
 */
public final class AgeVerifyFinalConfirmationModule_ProvideCalteriaVerificationAPIFactory implements Provider<AgeVerifyFinalConfirmationAPI> {
  private final AgeVerifyFinalConfirmationModule module;

  /**
   * Supplies the HTTP client the module uses for the final confirmation API.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the converter factory for request and response bodies.
   */
  private final Provider<Converter.Factory> factoryProvider;

  public AgeVerifyFinalConfirmationModule_ProvideCalteriaVerificationAPIFactory(
      AgeVerifyFinalConfirmationModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public AgeVerifyFinalConfirmationAPI get() {
    // Client and converter are read in that order on every call; nothing is cached here.
    return provideCalteriaVerificationAPI(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static AgeVerifyFinalConfirmationModule_ProvideCalteriaVerificationAPIFactory create(
      AgeVerifyFinalConfirmationModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    return new AgeVerifyFinalConfirmationModule_ProvideCalteriaVerificationAPIFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static AgeVerifyFinalConfirmationAPI provideCalteriaVerificationAPI(
      AgeVerifyFinalConfirmationModule instance, OkHttpClient okHttpClient, Converter.Factory factory) {
    // Preconditions.checkNotNull turns a null API from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideCalteriaVerificationAPI(okHttpClient, factory));
  }
}
