/*
 * Wraps the module's argument-free getPostLogsToRemoteInterface method as a Provider of
 * LoggerProvider. It calls the module afresh on every get() and fails at once if the module
 * returns null. Its output is consumed by the logger factory.
 */
package in.calteria.location.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import logging.LoggerProvider;

public final class LocationChooserModule_GetPostLogsToRemoteInterfaceFactory implements Provider {
  private final LocationChooserModule module;

  public LocationChooserModule_GetPostLogsToRemoteInterfaceFactory(LocationChooserModule module) {
    this.module = module;
  }

  @Override
  public LoggerProvider get() {
    return getPostLogsToRemoteInterface(module);
  }

  public static LocationChooserModule_GetPostLogsToRemoteInterfaceFactory create(
      LocationChooserModule module) {
    return new LocationChooserModule_GetPostLogsToRemoteInterfaceFactory(module);
  }

  public static LoggerProvider getPostLogsToRemoteInterface(LocationChooserModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getPostLogsToRemoteInterface());
  }
}
