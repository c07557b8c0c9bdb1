/*
 * Builds a LocationDriver through PillionModule.locationDriver from a Context. get() reads the
 * context provider and asks the module each time, and create only stores the module and provider.
 * The static form null-checks the result.
 */
package in.calteria.pillion.dependencies;

import android.content.Context;

import dagger.internal.Preconditions;

import in.calteria.pillion.location.LocationDriver;

import javax.inject.Provider;

public final class PillionModule_LocationDriverFactory implements Provider {
  private final PillionModule module;

  private final Provider<Context> contextProvider;

  public PillionModule_LocationDriverFactory(PillionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationDriver get() {
    // No caching, so two get() calls can return two LocationDriver objects unless the caller wraps
    // this factory.
    return locationDriver(module, contextProvider.get());
  }

  public static PillionModule_LocationDriverFactory create(PillionModule module,
      Provider<Context> contextProvider) {
    // Creation reads nothing, so the Context is resolved only when get() is called.
    return new PillionModule_LocationDriverFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a context. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static LocationDriver locationDriver(PillionModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.locationDriver(context));
  }
}
