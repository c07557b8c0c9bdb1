/*
 * get() fetches an OkHttpClient and a Converter.Factory from their providers and hands them,
 * together with the module, to providePayPageApi. That method calls
 * PaymentPageModule.providePayPageApi and rejects a null result. The constructor and create only
 * store the three inputs.
 */
package com.calteria.payment.v2.di;

import com.calteria.payment.PayPageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

/**
 * Supplies PayPageApi built by the module from an HTTP client and a converter factory.
 * Nothing is cached here, so each get() asks the module again.
 */
public final class PayPageApiFactory implements Factory<PayPageApi> {
  private final PaymentPageModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public PayPageApiFactory(PaymentPageModule module, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PayPageApi get() {
    return providePayPageApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static PayPageApiFactory create(PaymentPageModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    return new PayPageApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static PayPageApi providePayPageApi(PaymentPageModule instance, OkHttpClient okHttpClient,
      Converter.Factory factory) {
    // Throws NullPointerException if the module returns null, so null is never injected.
    return Preconditions.checkNotNullFromProvides(instance.providePayPageApi(okHttpClient, factory));
  }
}
