/*
 * Hands Dagger a Retrofit instance that the module builds from an OkHttpClient, a
 * Converter.Factory and an RxSchedulersCallAdapterFactory. The constructor only stores the three
 * providers. Each get call asks every provider for its value and passes them, with the module, to
 * the static retrofit helper, which calls the module's retrofit method and rejects a null result.
 */
package com.calteria.faq.inject;

import okhttp3.OkHttpClient;

import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaqModule_RetrofitFactory implements Factory<Retrofit> {
  private final FaqModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  private final Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

  public FaqModule_RetrofitFactory(FaqModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
    this.rxSchedulersCallAdapterFactoryProvider = rxSchedulersCallAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Dependencies are requested in parameter order on every call, so whether two Retrofit
    // instances share a client depends on the providers' own scoping.
    return retrofit(module, okHttpClientProvider.get(), factoryProvider.get(), rxSchedulersCallAdapterFactoryProvider.get());
  }

  public static FaqModule_RetrofitFactory create(FaqModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    return new FaqModule_RetrofitFactory(module, okHttpClientProvider, factoryProvider, rxSchedulersCallAdapterFactoryProvider);
  }

  public static Retrofit retrofit(FaqModule instance, OkHttpClient okHttpClient,
      Converter.Factory factory,
      RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory) {
    // Throws if the module returns null instead of a Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.retrofit(okHttpClient, factory, rxSchedulersCallAdapterFactory));
  }
}
