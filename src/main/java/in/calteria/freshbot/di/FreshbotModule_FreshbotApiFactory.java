package in.calteria.freshbot.di;

import fc.d_2;

import ii.z_2;

import in.calteria.freshbot.http.FreshbotApi;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Each get() pulls a client and converter factory from the providers, then asks the module for a
 * FreshbotApi.
 */
public final class FreshbotModule_FreshbotApiFactory implements Provider<FreshbotApi> {
  private final FreshbotModule module;

  private final Provider<z_2> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public FreshbotModule_FreshbotApiFactory(FreshbotModule module,
      Provider<z_2> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public FreshbotApi get() {
    return freshbotApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static FreshbotModule_FreshbotApiFactory create(FreshbotModule module,
      Provider<z_2> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    return new FreshbotModule_FreshbotApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  /**
   * Static form for callers that already hold both arguments. The module's result passes through
   * d_2.f before it is returned.
   */
  public static FreshbotApi freshbotApi(FreshbotModule instance, z_2 okHttpClient,
      Converter.Factory factory) {
    return d_2.f(instance.freshbotApi(okHttpClient, factory));
  }
}
