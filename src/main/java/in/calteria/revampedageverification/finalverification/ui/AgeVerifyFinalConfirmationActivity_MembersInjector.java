/*
 * Fills the activity's viewModelFactory field after the activity already exists. injectMembers
 * takes a factory from the held provider and writes it through injectViewModelFactory, so the
 * field stays unset until injection has run.
 */
package in.calteria.revampedageverification.finalverification.ui;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgeVerifyFinalConfirmationActivity_MembersInjector implements MembersInjector {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AgeVerifyFinalConfirmationActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AgeVerifyFinalConfirmationActivity_MembersInjector(viewModelFactoryProvider);
  }

  public void injectMembers(Object instance) {
    // Untyped entry point required by MembersInjector; any instance that is not this activity
    // throws ClassCastException here.
    injectMembers((AgeVerifyFinalConfirmationActivity) instance);
  }

  public void injectMembers(AgeVerifyFinalConfirmationActivity instance) {
    // A factory is fetched from the provider per injected activity rather than cached in this
    // injector.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AgeVerifyFinalConfirmationActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the field directly, so the field must stay visible to this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
