/*
 * Supplies a FreshbotApi by pulling an OkHttpClient and a Converter.Factory from two providers and
 * passing them to FreshbotModule.freshbotApi. It keeps no result: each get() calls both providers
 * and the module again. For that reason the component wraps it in DoubleCheck instead of calling
 * it directly. The constructor and create() build the same object.
 */
package in.calteria.freshbot.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.freshbot.http.FreshbotApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class FreshbotModule_FreshbotApiFactory implements Provider<FreshbotApi> {
  private final FreshbotModule module;

  /**
   * Both providers are held rather than their values, so nothing is fetched until get().
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public FreshbotModule_FreshbotApiFactory(FreshbotModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public FreshbotApi get() {
    // Java evaluates arguments left to right, so the client provider runs before the converter
    // factory provider.
    return freshbotApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static FreshbotModule_FreshbotApiFactory create(FreshbotModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    return new FreshbotModule_FreshbotApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  /**
   * Static form for callers that already hold both arguments. The module's result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static FreshbotApi freshbotApi(FreshbotModule instance, OkHttpClient okHttpClient,
      Converter.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.freshbotApi(okHttpClient, factory));
  }
}
