/*
 * Creates a ServiceabilityApi by taking a Retrofit and an RxSchedulersCallAdapterFactory from
 * their providers on each get() and passing both to the module's serviceabilityAPI method. The
 * call-adapter factory provider is itself unscoped, so every get() here builds a new adapter
 * factory over the schedulers provider. The component's DoubleCheck wrapper limits that to the
 * first request.
 */
package in.calteria.location.di;

import dagger.internal.Preconditions;

import in.calteria.location.ServiceabilityApi;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LocationChooserModule_ServiceabilityAPIFactory implements Provider {
  private final LocationChooserModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider;

  public LocationChooserModule_ServiceabilityAPIFactory(LocationChooserModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.rxSchedulersCallAdapterFactoryProvider = rxSchedulersCallAdapterFactoryProvider;
  }

  @Override
  public ServiceabilityApi get() {
    // Retrofit is read before the adapter factory, and both come from providers, so neither is
    // resolved until a ServiceabilityApi is actually requested.
    return serviceabilityAPI(module, retrofitProvider.get(), rxSchedulersCallAdapterFactoryProvider.get());
  }

  public static LocationChooserModule_ServiceabilityAPIFactory create(LocationChooserModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<RxSchedulersCallAdapterFactory> rxSchedulersCallAdapterFactoryProvider) {
    return new LocationChooserModule_ServiceabilityAPIFactory(module, retrofitProvider, rxSchedulersCallAdapterFactoryProvider);
  }

  public static ServiceabilityApi serviceabilityAPI(LocationChooserModule instance,
      Retrofit retrofit, RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory) {
    // Fails through checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.serviceabilityAPI(retrofit, rxSchedulersCallAdapterFactory));
  }
}
