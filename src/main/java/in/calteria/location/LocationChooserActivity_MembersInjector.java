/*
 * Dagger members injector for LocationChooserActivity. It keeps a Provider of ServiceabilityApi,
 * and each injectMembers call asks the provider for an instance and writes it straight into the
 * activity's serviceabilityAPI field. The static helpers let other code build the injector or set
 * the field directly.
 */
package in.calteria.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationChooserActivity_MembersInjector implements MembersInjector {
    private final Provider<ServiceabilityApi> serviceabilityAPIProvider;

    public static MembersInjector create(Provider<ServiceabilityApi> serviceabilityAPIProvider) {
        return new LocationChooserActivity_MembersInjector(serviceabilityAPIProvider);
    }

    public static void injectServiceabilityAPI(LocationChooserActivity instance, ServiceabilityApi serviceabilityAPI) {
        instance.serviceabilityAPI = serviceabilityAPI;
    }

    public void injectMembers(LocationChooserActivity instance) {
        // The provider is queried on every injection, so whether instances are shared depends on
        // its binding.
        injectServiceabilityAPI(instance, this.serviceabilityAPIProvider.get());
    }

    public LocationChooserActivity_MembersInjector(Provider<ServiceabilityApi> serviceabilityAPIProvider) {
        this.serviceabilityAPIProvider = serviceabilityAPIProvider;
    }

    /**
     * Untyped entry point required by MembersInjector; any argument that is not a
     * LocationChooserActivity fails the cast with ClassCastException.
     */
    public void injectMembers(Object instance) {
        this.injectMembers((LocationChooserActivity)instance);
    }
}
