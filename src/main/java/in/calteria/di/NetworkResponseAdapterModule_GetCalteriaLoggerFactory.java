/*
 * Provides the LogInterface that NetworkResponseAdapterModule.getCalteriaLogger builds from a
 * LoggerProvider. get first obtains the LoggerProvider from the injected provider, then hands it
 * with the module to the static helper, which calls the module and fails if the result is null.
 */
package in.calteria.di;

import dagger.internal.Preconditions;

import logging.LogInterface;
import logging.LoggerProvider;

import javax.inject.Provider;

/**
 * Builds the LogInterface from a LoggerProvider. The field is named after the remote-log
 * interface, but its type is LoggerProvider, matching getPostLogsToRemoteInterface.
 */
public final class NetworkResponseAdapterModule_GetCalteriaLoggerFactory implements Provider {
    private final Provider<LoggerProvider> postLogsToRemoteInterfaceProvider;
    /**
     * Held for the factory's lifetime and called on every get.
     */
    private final NetworkResponseAdapterModule module;

    public NetworkResponseAdapterModule_GetCalteriaLoggerFactory(NetworkResponseAdapterModule networkResponseAdapterModule, Provider<LoggerProvider> provider) {
        this.module = networkResponseAdapterModule;
        this.postLogsToRemoteInterfaceProvider = provider;
    }

    @Override // javax.inject.Provider
    public LogInterface get() {
        // The LoggerProvider is requested on each get, and this class holds no LogInterface
        // between calls.
        return getCalteriaLogger(this.module, this.postLogsToRemoteInterfaceProvider.get());
    }

    public static NetworkResponseAdapterModule_GetCalteriaLoggerFactory create(NetworkResponseAdapterModule networkResponseAdapterModule, Provider<LoggerProvider> provider) {
        return new NetworkResponseAdapterModule_GetCalteriaLoggerFactory(networkResponseAdapterModule, provider);
    }

    public static LogInterface getCalteriaLogger(NetworkResponseAdapterModule networkResponseAdapterModule, LoggerProvider loggerProvider) {
        // Throws NullPointerException if the module returns null, so consumers never receive a
        // null logger.
        return (LogInterface) Preconditions.checkNotNullFromProvides(networkResponseAdapterModule.getCalteriaLogger(loggerProvider));
    }
}
