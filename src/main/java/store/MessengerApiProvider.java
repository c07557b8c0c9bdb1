/*
 * Provider that makes a StoreScreenMessengerAPI on each get. It asks its OkHttpClient provider for
 * a client and passes it to StoreApiProvider.createMessengerApi. checkNotNullFromProvides throws
 * NullPointerException if that call returns null. It caches nothing itself; StoreComponent2 wraps
 * it in DoubleCheck so one API instance is shared per injector.
 */
package store;

import com.calteria.store.http.StoreScreenMessengerAPI;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class MessengerApiProvider implements Provider<StoreScreenMessengerAPI> {
  public final StoreApiProvider store;

  public final Provider<OkHttpClient> provider;

  public MessengerApiProvider(StoreApiProvider store, Provider<OkHttpClient> provider) {
    this.store = store;
    this.provider = provider;
  }

  @Override
  public StoreScreenMessengerAPI get() {
    return provideStoreMessengerApi(store, provider.get());
  }

  public static MessengerApiProvider create(StoreApiProvider store,
      Provider<OkHttpClient> provider) {
    return new MessengerApiProvider(store, provider);
  }

  public static StoreScreenMessengerAPI provideStoreMessengerApi(StoreApiProvider instance,
      OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.createMessengerApi(okHttpClient));
  }
}
