/*
 * Dagger factory that exposes DeliveryModule.deliveryApi as a Provider. Each get() pulls the
 * current client and converter factory from their providers and calls the module again, so nothing
 * is cached here. DaggerDeliveryComponent wraps this factory in DoubleCheck to get a single shared
 * instance.
 */
package in.calteria.delivery;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Converter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeliveryModule_DeliveryApiFactory implements Factory<DeliveryApi> {
  private final DeliveryModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Converter.Factory> factoryProvider;

  public DeliveryModule_DeliveryApiFactory(DeliveryModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DeliveryApi get() {
    return deliveryApi(module, okHttpClientProvider.get(), factoryProvider.get());
  }

  public static DeliveryModule_DeliveryApiFactory create(DeliveryModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Converter.Factory> factoryProvider) {
    return new DeliveryModule_DeliveryApiFactory(module, okHttpClientProvider, factoryProvider);
  }

  public static DeliveryApi deliveryApi(DeliveryModule instance, OkHttpClient okHttpClient,
      Converter.Factory factory) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // consumers never receive a null DeliveryApi.
    return Preconditions.checkNotNullFromProvides(instance.deliveryApi(okHttpClient, factory));
  }
}
