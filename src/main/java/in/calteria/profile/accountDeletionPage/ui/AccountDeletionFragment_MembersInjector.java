/*
 * Assigns an AccountDeletionApi to an AccountDeletionFragment's accountDeletionApiService field.
 * injectMembers pulls a value from the stored Provider on each call, while the static method takes
 * the value directly. DaggerAccountDeletionComponent uses the static method, passing the value
 * from its DoubleCheck provider.
 */
package in.calteria.profile.accountDeletionPage.ui;

import dagger.MembersInjector;

import in.calteria.profile.accountDeletionPage.network.AccountDeletionApi;

import javax.inject.Provider;

public final class AccountDeletionFragment_MembersInjector implements MembersInjector {
  private final Provider<AccountDeletionApi> accountDeletionApiServiceProvider;

  public AccountDeletionFragment_MembersInjector(
      Provider<AccountDeletionApi> accountDeletionApiServiceProvider) {
    this.accountDeletionApiServiceProvider = accountDeletionApiServiceProvider;
  }

  public void injectMembers(Object instance) {
    // The cast throws ClassCastException for any object that is not an AccountDeletionFragment.
    injectMembers((AccountDeletionFragment) instance);
  }

  public void injectMembers(AccountDeletionFragment instance) {
    injectAccountDeletionApiService(instance, accountDeletionApiServiceProvider.get());
  }

  public static MembersInjector create(
      Provider<AccountDeletionApi> accountDeletionApiServiceProvider) {
    return new AccountDeletionFragment_MembersInjector(accountDeletionApiServiceProvider);
  }

  public static void injectAccountDeletionApiService(AccountDeletionFragment instance,
      AccountDeletionApi accountDeletionApiService) {
    // Writes the field directly, so the field must stay non-private and visible from this package.
    instance.accountDeletionApiService = accountDeletionApiService;
  }
}
