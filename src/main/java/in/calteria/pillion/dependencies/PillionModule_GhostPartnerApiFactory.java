/*
 * Builds GhostPartnerApi through PillionModule.ghostPartnerApi from an OkHttpClient and an
 * RxSchedulersCallAdapterFactory. The instance form holds the module and two providers, resolves
 * both on each get(), and delegates to the static method, which null-checks the module's result.
 */
package in.calteria.pillion.dependencies;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.ghostPartner.GhostPartnerApi;

import javax.inject.Provider;

/**
 * The factory caches nothing itself; any one-instance behaviour must come from wrapping it, for
 * example in DoubleCheck.provider as the cancel component does with its API factory.
 */
public final class PillionModule_GhostPartnerApiFactory implements Provider {
  private final PillionModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

  public PillionModule_GhostPartnerApiFactory(PillionModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxSchedulersCallAdapterFactoryProvider = rxSchedulersCallAdapterFactoryProvider;
  }

  @Override
  public GhostPartnerApi get() {
    // The client is read before the call-adapter factory, and each get() can produce a new API
    // object.
    return ghostPartnerApi(module, okHttpClientProvider.get(), rxSchedulersCallAdapterFactoryProvider.get());
  }

  public static PillionModule_GhostPartnerApiFactory create(PillionModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    // Storing only; neither provider is read until get().
    return new PillionModule_GhostPartnerApiFactory(module, okHttpClientProvider, rxSchedulersCallAdapterFactoryProvider);
  }

  /**
   * Static form for callers that already hold both inputs. The module's result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static GhostPartnerApi ghostPartnerApi(PillionModule instance, OkHttpClient okHttpClient,
      RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory) {
    return Preconditions.checkNotNullFromProvides(instance.ghostPartnerApi(okHttpClient, rxSchedulersCallAdapterFactory));
  }
}
