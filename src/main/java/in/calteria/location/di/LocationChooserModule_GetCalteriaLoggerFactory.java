/*
 * Turns the module's getCalteriaLogger method into a Provider of LogInterface. get() first takes a
 * value from the LoggerProvider provider and then passes it to the module. The static create and
 * getCalteriaLogger methods let callers build the factory or call the module directly, with the
 * same null check.
 */
package in.calteria.location.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import logging.LogInterface;
import logging.LoggerProvider;

public final class LocationChooserModule_GetCalteriaLoggerFactory implements Provider {
  private final LocationChooserModule module;

  private final Provider<LoggerProvider> postLogsToRemoteInterfaceProvider;

  public LocationChooserModule_GetCalteriaLoggerFactory(LocationChooserModule module,
      Provider<LoggerProvider> postLogsToRemoteInterfaceProvider) {
    this.module = module;
    this.postLogsToRemoteInterfaceProvider = postLogsToRemoteInterfaceProvider;
  }

  @Override
  public LogInterface get() {
    return getCalteriaLogger(module, postLogsToRemoteInterfaceProvider.get());
  }

  public static LocationChooserModule_GetCalteriaLoggerFactory create(LocationChooserModule module,
      Provider<LoggerProvider> postLogsToRemoteInterfaceProvider) {
    return new LocationChooserModule_GetCalteriaLoggerFactory(module, postLogsToRemoteInterfaceProvider);
  }

  public static LogInterface getCalteriaLogger(LocationChooserModule instance,
      LoggerProvider postLogsToRemoteInterface) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers never
    // receive a null logger.
    return Preconditions.checkNotNullFromProvides(instance.getCalteriaLogger(postLogsToRemoteInterface));
  }
}
