/*
 * Supplies PlacesDriver instances by resolving an Android Context and a SchedulersProvider from
 * their Providers and passing both to PillionModule.placesDriver. get() does the resolving and
 * delegates to the static placesDriver, which can also be called directly and rejects a null
 * result.
 */
package in.calteria.pillion.dependencies;

import android.content.Context;

import dagger.internal.Preconditions;

import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.bookmyride.driver.PlacesDriver;

import javax.inject.Provider;

public final class PillionModule_PlacesDriverFactory implements Provider<PlacesDriver> {
  private final PillionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SchedulersProvider> schedulersProvider;

  public PillionModule_PlacesDriverFactory(PillionModule module, Provider<Context> contextProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.schedulersProvider = schedulersProvider;
  }
  
  @Override
  public PlacesDriver get() {
    // The Context and then the schedulers are fetched again on every call, with no caching here.
    return placesDriver(module, contextProvider.get(), schedulersProvider.get());
  }
  
  public static PillionModule_PlacesDriverFactory create(PillionModule module,
      Provider<Context> contextProvider, Provider<SchedulersProvider> schedulersProvider) {
    return new PillionModule_PlacesDriverFactory(module, contextProvider, schedulersProvider);
  }

  public static PlacesDriver placesDriver(PillionModule instance, Context context,
      SchedulersProvider schedulersProvider) {
    // NullPointerException is thrown if the module returns null.
    return (PlacesDriver) Preconditions.checkNotNullFromProvides(instance.placesDriver(context, schedulersProvider));
  }
}
