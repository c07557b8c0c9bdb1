/*
 * Adapts FaqModule.faqApi to a Provider. At each get() it fetches its two inputs, the
 * RxSchedulersCallAdapterFactory and the OkHttpClient, from their own Providers and passes them to
 * the module. No result is cached here; DaggerFaqComponent wraps this factory in DoubleCheck, so
 * the inputs are pulled and the API built only on first use.
 */
package com.calteria.faq.inject;

import com.calteria.faq.http.FaqApi;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;

import javax.inject.Provider;

public final class FaqModule_FaqApiFactory implements Provider<FaqApi> {
  private final FaqModule module;

  private final Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public FaqModule_FaqApiFactory(FaqModule module,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.rxSchedulersCallAdapterFactoryProvider = rxSchedulersCallAdapterFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FaqApi get() {
    return faqApi(module, rxSchedulersCallAdapterFactoryProvider.get(), okHttpClientProvider.get());
  }

  public static FaqModule_FaqApiFactory create(FaqModule module,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new FaqModule_FaqApiFactory(module, rxSchedulersCallAdapterFactoryProvider, okHttpClientProvider);
  }

  public static FaqApi faqApi(FaqModule instance,
      RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory, OkHttpClient okHttpClient) {
    // A null FaqApi from the module becomes a NullPointerException here rather than reaching an
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.faqApi(rxSchedulersCallAdapterFactory, okHttpClient));
  }
}
