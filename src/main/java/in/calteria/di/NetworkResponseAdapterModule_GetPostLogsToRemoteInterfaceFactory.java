package in.calteria.di;

import dagger.internal.Preconditions;

import logging.LoggerProvider;

import javax.inject.Provider;

/**
 * Provides the LoggerProvider that the CalteriaLogger factory takes. It has no dependencies of its
 * own, so it can be resolved first in that chain.
 */
public final class NetworkResponseAdapterModule_GetPostLogsToRemoteInterfaceFactory implements Provider {
    private final NetworkResponseAdapterModule module;

    public NetworkResponseAdapterModule_GetPostLogsToRemoteInterfaceFactory(NetworkResponseAdapterModule networkResponseAdapterModule) {
        this.module = networkResponseAdapterModule;
    }

    @Override // javax.inject.Provider
    public LoggerProvider get() {
        return getPostLogsToRemoteInterface(this.module);
    }

    public static NetworkResponseAdapterModule_GetPostLogsToRemoteInterfaceFactory create(NetworkResponseAdapterModule networkResponseAdapterModule) {
        return new NetworkResponseAdapterModule_GetPostLogsToRemoteInterfaceFactory(networkResponseAdapterModule);
    }

    public static LoggerProvider getPostLogsToRemoteInterface(NetworkResponseAdapterModule networkResponseAdapterModule) {
        return (LoggerProvider) Preconditions.checkNotNullFromProvides(networkResponseAdapterModule.getPostLogsToRemoteInterface());
    }
}
