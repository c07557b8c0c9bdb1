package in.calteria.pillion.dependencies;

import fc.d_2;

import ii.z_2;

import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.ghostPartner.GhostPartnerApi;

import javax.inject.Provider;

/**
 * Builds the ghost partner API from a client and an Rx call adapter factory, not from a converter
 * factory.
 */
public final class PillionModule_GhostPartnerApiFactory implements Provider {
  private final PillionModule module;

  private final Provider<z_2> okHttpClientProvider;

  private final Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

  public PillionModule_GhostPartnerApiFactory(PillionModule module,
      Provider<z_2> okHttpClientProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxSchedulersCallAdapterFactoryProvider = rxSchedulersCallAdapterFactoryProvider;
  }

  @Override
  public GhostPartnerApi get() {
    // Both providers are read and the module is called again on every call to get(). Reuse of a
    // single API depends on how this factory is wrapped.
    return ghostPartnerApi(module, okHttpClientProvider.get(), rxSchedulersCallAdapterFactoryProvider.get());
  }

  public static PillionModule_GhostPartnerApiFactory create(PillionModule module,
      Provider<z_2> okHttpClientProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    return new PillionModule_GhostPartnerApiFactory(module, okHttpClientProvider, rxSchedulersCallAdapterFactoryProvider);
  }

  /**
   * Static form for callers that already hold both inputs. The module's result passes through
   * d_2.f.
   */
  public static GhostPartnerApi ghostPartnerApi(PillionModule instance, z_2 okHttpClient,
      RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory) {
    return d_2.f(instance.ghostPartnerApi(okHttpClient, rxSchedulersCallAdapterFactory));
  }
}
