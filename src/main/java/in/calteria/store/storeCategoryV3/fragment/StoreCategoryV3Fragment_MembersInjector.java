/*
 * Sets the viewModelFactory field of a StoreCategoryV3Fragment from a ViewModelFactory provider
 * taken from the revampedageverification package. injectMembers(Object) casts and then forwards,
 * and the typed injectMembers asks the provider once per call. Injecting the same fragment twice
 * therefore replaces its factory with whatever the provider returns the second time.
 */
package in.calteria.store.storeCategoryV3.fragment;

import dagger.MembersInjector;

import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;

import javax.inject.Provider;

public final class StoreCategoryV3Fragment_MembersInjector implements MembersInjector {
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public StoreCategoryV3Fragment_MembersInjector(Provider<ViewModelFactory> provider) {
        this.viewModelFactoryProvider = provider;
    }

    public static MembersInjector create(Provider<ViewModelFactory> provider) {
        return new StoreCategoryV3Fragment_MembersInjector(provider);
    }

    public void injectMembers(Object instance) {
        injectMembers((StoreCategoryV3Fragment) instance);
    }

    public void injectMembers(StoreCategoryV3Fragment storeCategoryV3Fragment) {
        injectViewModelFactory(storeCategoryV3Fragment, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(StoreCategoryV3Fragment storeCategoryV3Fragment, ViewModelFactory viewModelFactory) {
        storeCategoryV3Fragment.viewModelFactory = viewModelFactory;
    }
}
