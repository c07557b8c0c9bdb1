/*
 * Supplies DeliverySlotsApi by handing an OkHttp client and a Retrofit converter factory to
 * DelayedDeliveryModule.deliverySlotsApi. The get path pulls both inputs from Providers on each
 * call. The static method is used directly by the component with values it already has.
 */
package in.calteria.checkout.delayeddelivery.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.checkout.delayeddelivery.api.DeliverySlotsApi;

import javax.inject.Provider;

import retrofit2.Converter;

public final class DelayedDeliveryModule_DeliverySlotsApiFactory implements Provider<DeliverySlotsApi> {
  private final DelayedDeliveryModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public DelayedDeliveryModule_DeliverySlotsApiFactory(DelayedDeliveryModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * No caching: each call asks both Providers and the module again.
   */
  @Override
  public DeliverySlotsApi get() {
    return deliverySlotsApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static DelayedDeliveryModule_DeliverySlotsApiFactory create(DelayedDeliveryModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    return new DelayedDeliveryModule_DeliverySlotsApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  /**
   * A null result from the module throws a NullPointerException here, so callers can rely on a
   * non-null API.
   */
  public static DeliverySlotsApi deliverySlotsApi(DelayedDeliveryModule instance,
      OkHttpClient okHttpClient, Converter.Factory factory) {
    return Preconditions.checkNotNullFromProvides(instance.deliverySlotsApi(okHttpClient, factory));
  }
}
