/*
 * Dagger members injector for LocationChooserFragment. It keeps a Provider of ViewModelFactory,
 * and each injectMembers call takes an instance from that provider and assigns it to the
 * fragment's viewModelFactory field. The static create and injectViewModelFactory let callers
 * build the injector or set the field without one.
 */
package in.calteria.location;

import dagger.MembersInjector;

import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;

import javax.inject.Provider;

public final class LocationChooserFragment_MembersInjector implements MembersInjector {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public static MembersInjector create(Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new LocationChooserFragment_MembersInjector(viewModelFactoryProvider);
    }

    public static void injectViewModelFactory(LocationChooserFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public void injectMembers(LocationChooserFragment instance) {
        // The factory is fetched from the provider at injection time, not when the injector is
        // constructed.
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    public LocationChooserFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public void injectMembers(Object instance) {
        // Bridges the raw MembersInjector signature; passing any other type throws
        // ClassCastException at the cast.
        this.injectMembers((LocationChooserFragment)instance);
    }
}
