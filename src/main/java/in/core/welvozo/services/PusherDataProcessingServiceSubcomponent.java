/*
 * A Dagger Android subcomponent for PusherDataProcessingService: Factory builds an injector for a
 * given service instance, and inject fills that service's fields.
 */
package in.core.welvozo.services;

import dagger.android.AndroidInjector;

/**
 * The injector the app component builds for each PusherDataProcessingService.
 */
public interface PusherDataProcessingServiceSubcomponent extends AndroidInjector<PusherDataProcessingService> {
  @Override
  void inject(PusherDataProcessingService instance);

  interface Factory extends AndroidInjector.Factory<PusherDataProcessingService> {
    @Override
    AndroidInjector<PusherDataProcessingService> create(PusherDataProcessingService instance);
  }
}
