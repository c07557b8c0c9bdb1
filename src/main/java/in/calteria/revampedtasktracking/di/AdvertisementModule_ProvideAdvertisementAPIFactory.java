package in.calteria.revampedtasktracking.di;

import com.squareup.moshi.Moshi;

import fc.d_2;

import ii.z_2;

import in.calteria.revampedtasktracking.advertisement.AdvertisementAPI;

import javax.inject.Provider;

/**
 * Builds AdvertisementAPI through AdvertisementModule rather than a constructor. The client and
 * Moshi are fetched from their providers on every get(), and no API instance is kept here.
 */
public final class AdvertisementModule_ProvideAdvertisementAPIFactory implements Provider {
  private final AdvertisementModule module;

  private final Provider<z_2> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public AdvertisementModule_ProvideAdvertisementAPIFactory(AdvertisementModule module,
      Provider<z_2> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AdvertisementAPI get() {
    return provideAdvertisementAPI(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static AdvertisementModule_ProvideAdvertisementAPIFactory create(AdvertisementModule module,
      Provider<z_2> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new AdvertisementModule_ProvideAdvertisementAPIFactory(module, okHttpClientProvider, moshiProvider);
  }

  /**
   * The module's result passes through d_2.f before the cast. A result that is not an
   * AdvertisementAPI fails here with ClassCastException.
   */
  public static AdvertisementAPI provideAdvertisementAPI(AdvertisementModule instance,
      z_2 okHttpClient, Moshi moshi) {
    return (AdvertisementAPI) d_2.f(instance.provideAdvertisementAPI(okHttpClient, moshi));
  }
}
