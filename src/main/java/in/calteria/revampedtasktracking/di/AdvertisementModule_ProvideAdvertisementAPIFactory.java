/*
 * Supplies an AdvertisementAPI by resolving an OkHttpClient and a Moshi from their providers and
 * passing them, with the stored module, to the module's provideAdvertisementAPI. get() performs
 * these lookups at call time, while create and the constructor only record the three dependencies.
 */
package in.calteria.revampedtasktracking.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.revampedtasktracking.advertisement.AdvertisementAPI;

import javax.inject.Provider;

public final class AdvertisementModule_ProvideAdvertisementAPIFactory implements Provider {
  /**
   * Module instance whose provideAdvertisementAPI method does the actual construction.
   */
  private final AdvertisementModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public AdvertisementModule_ProvideAdvertisementAPIFactory(AdvertisementModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AdvertisementAPI get() {
    // Both providers are queried on every call, the client before Moshi by Java's left-to-right
    // argument evaluation, and only then is the module invoked.
    return provideAdvertisementAPI(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static AdvertisementModule_ProvideAdvertisementAPIFactory create(AdvertisementModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new AdvertisementModule_ProvideAdvertisementAPIFactory(module, okHttpClientProvider, moshiProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides before the cast. A result that is not an
   * AdvertisementAPI fails here with ClassCastException.
   */
  public static AdvertisementAPI provideAdvertisementAPI(AdvertisementModule instance,
      OkHttpClient okHttpClient, Moshi moshi) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException instead of
    // returning null.
    return (AdvertisementAPI) Preconditions.checkNotNullFromProvides(instance.provideAdvertisementAPI(okHttpClient, moshi));
  }
}
