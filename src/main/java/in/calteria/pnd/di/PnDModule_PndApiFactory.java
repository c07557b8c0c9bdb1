/*
 * Builds PnDApi instances for the Dagger graph: get() pulls a Retrofit and an
 * RxSchedulersCallAdapterFactory from their providers on each call and hands them to the module's
 * pndApi method, failing if that returns null.
 */
package in.calteria.pnd.di;

import dagger.internal.Preconditions;

import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pnd.http.PnDApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PnDModule_PndApiFactory implements Provider {
  private final PnDModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

  public PnDModule_PndApiFactory(PnDModule module, Provider<Retrofit> retrofitProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    this.module = module;
      this.retrofitProvider = retrofitProvider;
      this.rxSchedulersCallAdapterFactoryProvider = rxSchedulersCallAdapterFactoryProvider;
  }

  /**
   * Keeps no cache of its own; DaggerPnDComponent wraps it in DoubleCheck, so one PnDApi is shared
   * per component.
   */
  @Override
  public PnDApi get() {
      return pndApi(module, retrofitProvider.get(),
              rxSchedulersCallAdapterFactoryProvider.get());
  }

  public static PnDModule_PndApiFactory create(PnDModule module, Provider<Retrofit> retrofitProvider,
          Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
      return new PnDModule_PndApiFactory(module, retrofitProvider, rxSchedulersCallAdapterFactoryProvider);
  }

  /**
   * Proxies {@link PnDModule#pndApi(Retrofit, RxSchedulersCallAdapterFactory)}.
   */
  public static PnDApi pndApi(PnDModule instance, Retrofit retrofit,
          RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.pndApi(retrofit, rxSchedulersCallAdapterFactory));
  }
}
