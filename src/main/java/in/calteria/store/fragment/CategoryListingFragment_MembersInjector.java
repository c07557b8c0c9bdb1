/*
 * Fills the storeViewModel field of a CategoryListingFragment with a StoreViewModel taken from its
 * provider. The Object overload casts and forwards to the typed overload. The field write itself
 * happens in the static injectStoreViewModel, so that method can also be called directly.
 */
package in.calteria.store.fragment;

import dagger.MembersInjector;

import in.calteria.store.viewModel.StoreViewModel;

import javax.inject.Provider;

public final class CategoryListingFragment_MembersInjector implements MembersInjector {
    private final Provider<StoreViewModel> storeViewModelProvider;

    public CategoryListingFragment_MembersInjector(Provider<StoreViewModel> provider) {
        this.storeViewModelProvider = provider;
    }

    public static MembersInjector create(Provider<StoreViewModel> provider) {
        return new CategoryListingFragment_MembersInjector(provider);
    }

    public void injectMembers(Object instance) {
        // Passing anything other than a CategoryListingFragment throws ClassCastException here.
        injectMembers((CategoryListingFragment) instance);
    }

    public void injectMembers(CategoryListingFragment categoryListingFragment) {
        injectStoreViewModel(categoryListingFragment, this.storeViewModelProvider.get());
    }

    public static void injectStoreViewModel(CategoryListingFragment categoryListingFragment, StoreViewModel storeViewModel) {
        categoryListingFragment.storeViewModel = storeViewModel;
    }
}
