/*
 * Fills the ConfirmAccountDeletionAPI field of a ConfirmAccountDeletionFragment for Dagger. The
 * Provider is stored at construction. Each injectMembers call asks it for an instance and assigns
 * that instance straight to the fragment's confirmAccountDeletionApiService field. That field must
 * therefore be reachable from this package, and it stays unset until injection runs.
 */
package in.calteria.profile.confirmAccountDeletionPage.ui;

import dagger.MembersInjector;

import in.calteria.profile.confirmAccountDeletionPage.api.ConfirmAccountDeletionAPI;

import javax.inject.Provider;

public final class ConfirmAccountDeletionFragment_MembersInjector implements MembersInjector {
  private final Provider<ConfirmAccountDeletionAPI> confirmAccountDeletionApiServiceProvider;

  public ConfirmAccountDeletionFragment_MembersInjector(
      Provider<ConfirmAccountDeletionAPI> confirmAccountDeletionApiServiceProvider) {
    this.confirmAccountDeletionApiServiceProvider = confirmAccountDeletionApiServiceProvider;
  }

  public static MembersInjector create(
      Provider<ConfirmAccountDeletionAPI> confirmAccountDeletionApiServiceProvider) {
    return new ConfirmAccountDeletionFragment_MembersInjector(confirmAccountDeletionApiServiceProvider);}

  @Override
  public void injectMembers(Object instance) {
    // The untyped override casts its argument, so passing anything other than a
    // ConfirmAccountDeletionFragment throws ClassCastException.
    injectMembers((ConfirmAccountDeletionFragment) instance);
  }

  public void injectMembers(ConfirmAccountDeletionFragment instance) {
    // Provider.get is called on every injection. Whether fragments receive a fresh or a shared API
    // object depends on how that provider is bound.
    injectConfirmAccountDeletionApiService(instance, confirmAccountDeletionApiServiceProvider.get());
  }

  public static void injectConfirmAccountDeletionApiService(ConfirmAccountDeletionFragment instance,
      ConfirmAccountDeletionAPI confirmAccountDeletionApiService) {
    instance.confirmAccountDeletionApiService = confirmAccountDeletionApiService;
  }
}
