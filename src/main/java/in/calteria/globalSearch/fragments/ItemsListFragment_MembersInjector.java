/*
 * Injects a ViewModelFactory into an ItemsListFragment by writing the fragment's viewModelFactory
 * field directly. injectMembers fetches a factory from the provider and hands it to the static
 * injectViewModelFactory. The field must be assigned this way before the fragment reads it.
 */
package in.calteria.globalSearch.fragments;

import dagger.MembersInjector;

import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;

import javax.inject.Provider;

public final class ItemsListFragment_MembersInjector implements MembersInjector<ItemsListFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ItemsListFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ItemsListFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ItemsListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ItemsListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field without a null check, so a null factory is stored as it is.
   */
  public static void injectViewModelFactory(ItemsListFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
