/*
 * Dagger provider that builds a CalteriaCashApi by passing an OkHttp client and a Retrofit
 * converter factory, each from its own Provider, to the module's calteriaCashApi method. get
 * resolves both dependencies and calls the module again each time, so this class caches nothing.
 * Any reuse comes from the code that wraps it, such as the DoubleCheck in
 * DaggerCalteriaCashComponent.
 */
package in.calteria.dunzocashpage.referral.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.dunzocashpage.referral.CalteriaCashApi;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Builds CalteriaCashApi from the module, an OkHttp client and a converter factory.
 */
public final class CalteriaCashModule_CalteriaCashApiFactory implements Provider {
  private final CalteriaCashModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public CalteriaCashModule_CalteriaCashApiFactory(CalteriaCashModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CalteriaCashApi get() {
    // Dependencies are fetched when get runs, not when the factory is built, so the OkHttp and
    // converter providers are used only when an API is requested.
    return calteriaCashApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static CalteriaCashModule_CalteriaCashApiFactory create(CalteriaCashModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    return new CalteriaCashModule_CalteriaCashApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static CalteriaCashApi calteriaCashApi(CalteriaCashModule instance, OkHttpClient okHttpClient,
      Converter.Factory factory) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
    // method never hands back a null API.
    return Preconditions.checkNotNullFromProvides(instance.calteriaCashApi(okHttpClient, factory));
  }
}
