/*
 * Builds LocationRepository for injection: each get() asks the held Context provider for a context
 * and passes it to newInstance, so each call makes a new repository.
 */
package in.calteria.homepage.repository;

import android.content.Context;

import javax.inject.Provider;

public final class LocationRepository_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public LocationRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationRepository get() {
    return newInstance(contextProvider.get());
  }

  public static LocationRepository_Factory create(Provider<Context> contextProvider) {
    return new LocationRepository_Factory(contextProvider);
  }

  public static LocationRepository newInstance(Context context) {
    return new LocationRepository(context);
  }
}
