/*
 * Supplies a HomeCDNApiService by passing an OkHttpClient.Builder and a converter factory to
 * HomepageFragmentModule. On each call, get() pulls both inputs from their providers and hands
 * them to the static providesHomeCDNService, which callers that already hold the instances can
 * also use. Nothing is cached, so every get() yields whatever the module returns for freshly read
 * inputs.
 */
package in.calteria.homepage.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.homepage.network.retrofit.HomeCDNApiService;

import javax.inject.Provider;

import retrofit2.Converter;

/**
 * Implements the raw Provider type, and get() declares the narrower HomeCDNApiService return type.
 */
public final class HomepageFragmentModule_ProvidesHomeCDNServiceFactory implements Provider {
  private final HomepageFragmentModule module;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public HomepageFragmentModule_ProvidesHomeCDNServiceFactory(HomepageFragmentModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Both input providers are read on every call, the builder provider first.
   */
  @Override
  public HomeCDNApiService get() {
    return providesHomeCDNService(module, okHttpClientBuilderProvider.get(), factoryProvider.get());
  }

  public static HomepageFragmentModule_ProvidesHomeCDNServiceFactory create(
      HomepageFragmentModule module,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider,
      Provider<Converter.Factory> factoryProvider) {
    return new HomepageFragmentModule_ProvidesHomeCDNServiceFactory(module, okHttpClientBuilderProvider, factoryProvider);
  }

  /**
   * Static form for callers that already hold the instances. The module's result is passed through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static HomeCDNApiService providesHomeCDNService(HomepageFragmentModule instance,
      OkHttpClient.Builder okHttpClientBuilder, Converter.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.providesHomeCDNService(okHttpClientBuilder, factory));
  }
}
