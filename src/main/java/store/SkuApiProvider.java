/*
 * Provider that makes a StoreScreenSKUAPI on each get by passing a client from its OkHttpClient
 * provider to StoreApiProvider.createSkuApi. A null result throws NullPointerException. It does no
 * caching; StoreComponent2 wraps it in DoubleCheck, so each injector makes one SKU API.
 */
package store;

import com.calteria.store.http.StoreScreenSKUAPI;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class SkuApiProvider implements Provider<StoreScreenSKUAPI> {
  public final StoreApiProvider store;

  public final Provider<OkHttpClient> provider;

  public SkuApiProvider(StoreApiProvider store, Provider<OkHttpClient> provider) {
    this.store = store;
    this.provider = provider;
  }

  @Override
  public StoreScreenSKUAPI get() {
    return provideStoreSkuApi(store, provider.get());
  }

  public static SkuApiProvider create(StoreApiProvider store, Provider<OkHttpClient> provider) {
    return new SkuApiProvider(store, provider);
  }

  public static StoreScreenSKUAPI provideStoreSkuApi(StoreApiProvider instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.createSkuApi(okHttpClient));
  }
}
