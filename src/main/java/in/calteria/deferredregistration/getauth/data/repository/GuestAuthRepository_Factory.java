/*
 * Supplies GuestAuthRepository instances to the injector, each built around a GuestAuthApi taken
 * from the given provider.
 */
package in.calteria.deferredregistration.getauth.data.repository;

import in.calteria.deferredregistration.getauth.data.api.GuestAuthApi;

import javax.inject.Provider;

public final class GuestAuthRepository_Factory implements Provider {
    private final Provider<GuestAuthApi> apiProvider;

    public GuestAuthRepository_Factory(Provider<GuestAuthApi> provider) {
        this.apiProvider = provider;
    }

    @Override // javax.inject.Provider
    public GuestAuthRepository get() {
        // The API provider is asked again on every get, and this class keeps no repository between
        // calls.
        return newInstance(this.apiProvider.get());
    }

    public static GuestAuthRepository_Factory create(Provider<GuestAuthApi> provider) {
        return new GuestAuthRepository_Factory(provider);
    }

    /**
     * Lets callers build a repository directly from an API without a provider.
     */
    public static GuestAuthRepository newInstance(GuestAuthApi guestAuthApi) {
        return new GuestAuthRepository(guestAuthApi);
    }
}
