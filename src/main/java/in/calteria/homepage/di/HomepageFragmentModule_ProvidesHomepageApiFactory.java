/*
 * Supplies a HomepageApi by giving HomepageFragmentModule an already built OkHttpClient and a
 * converter factory. create() and the constructor only store the module and the two providers.
 * get() reads both and calls the static providesHomepageApi, which rejects a null module result.
 * Unlike the CDN service factory, this one takes a finished OkHttpClient rather than a builder.
 */
package in.calteria.homepage.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.homepage.network.retrofit.HomepageApi;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Provider for HomepageApi, built from an OkHttpClient and a converter factory.
 */
public final class HomepageFragmentModule_ProvidesHomepageApiFactory implements Provider {
  private final HomepageFragmentModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public HomepageFragmentModule_ProvidesHomepageApiFactory(HomepageFragmentModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Each call reads new values from both providers; no HomepageApi is held between calls.
   */
  @Override
  public HomepageApi get() {
    return providesHomepageApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static HomepageFragmentModule_ProvidesHomepageApiFactory create(
      HomepageFragmentModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    return new HomepageFragmentModule_ProvidesHomepageApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  /**
   * Static form for callers that already hold the instances. The module's result is passed through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static HomepageApi providesHomepageApi(HomepageFragmentModule instance,
      OkHttpClient okHttpClient, Converter.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.providesHomepageApi(okHttpClient, factory));
  }
}
