/*
 * Dagger members injector for SelectLocationOnMapActivity. It stores a Provider of
 * ServiceabilityApi, and each injectMembers call takes an instance from it and assigns it to the
 * activity's serviceabilityAPI field. The static create and injectServiceabilityAPI let callers
 * build the injector or set the field directly.
 */
package in.calteria.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLocationOnMapActivity_MembersInjector implements MembersInjector {

    private final Provider<ServiceabilityApi> serviceabilityAPIProvider;

    public void injectMembers(SelectLocationOnMapActivity instance) {
        // The provider is asked for an instance at injection time, once per injectMembers call.
        injectServiceabilityAPI(instance, this.serviceabilityAPIProvider.get());
    }

    public void injectMembers(Object instance) {
        // Raw MembersInjector entry point; an argument of any other type throws ClassCastException
        // at the cast.
        this.injectMembers((SelectLocationOnMapActivity)instance);
    }

    public static MembersInjector create(Provider<ServiceabilityApi> serviceabilityAPIProvider) {
        return new SelectLocationOnMapActivity_MembersInjector(serviceabilityAPIProvider);
    }

    public static void injectServiceabilityAPI(SelectLocationOnMapActivity instance, ServiceabilityApi serviceabilityAPI) {
        instance.serviceabilityAPI = serviceabilityAPI;
    }

    public SelectLocationOnMapActivity_MembersInjector(Provider<ServiceabilityApi> serviceabilityAPIProvider) {
        this.serviceabilityAPIProvider = serviceabilityAPIProvider;
    }
}
