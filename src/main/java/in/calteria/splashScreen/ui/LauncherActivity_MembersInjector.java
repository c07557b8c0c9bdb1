/*
 * Dagger members injector that sets a LauncherActivity's viewModelFactory field. injectMembers
 * takes one value from the provider and passes it to the static setter, which other code can also
 * call directly to assign the factory.
 */
package in.calteria.splashScreen.ui;

import dagger.MembersInjector;

import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;

import javax.inject.Provider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LauncherActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LauncherActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LauncherActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    // get() runs on every injection, so whether activities share one factory depends on how the
    // provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LauncherActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
