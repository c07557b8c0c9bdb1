/*
 * Builds a GlobalSearchApi for injection by handing an OkHttpClient and a Retrofit
 * Converter.Factory, each taken from its own Provider, to the module's provideGlobalSearchApi
 * method. get and the static helper share one route: get resolves both dependencies on every call
 * and delegates to the static method, which rejects a null result.
 */
package in.calteria.globalSearch.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.globalSearch.api.GlobalSearchApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class GlobalSearchModule_ProvideGlobalSearchApiFactory implements Provider<GlobalSearchApi> {
  private final GlobalSearchModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public GlobalSearchModule_ProvideGlobalSearchApiFactory(GlobalSearchModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Asks both providers again on each call, so whether the client and converter are shared depends
   * on how those providers are scoped.
   */
  @Override
  public GlobalSearchApi get() {
    return provideGlobalSearchApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static GlobalSearchModule_ProvideGlobalSearchApiFactory create(GlobalSearchModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    return new GlobalSearchModule_ProvideGlobalSearchApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  /**
   * Throws NullPointerException when the module method returns null, so null is never passed on to
   * callers.
   */
  public static GlobalSearchApi provideGlobalSearchApi(GlobalSearchModule instance,
      OkHttpClient okHttpClient, Converter.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalSearchApi(okHttpClient, factory));
  }
}
