/*
 * Writes the AccountSettingsAPI dependency into an AccountSettingsFragment's field.
 * DaggerAccountSettingsComponent calls the static injectAccountSettingsApiService directly with an
 * instance it has already resolved. The injectMembers path instead pulls a value from the stored
 * provider on each call.
 */
package in.calteria.profile.accountSettingsPage.ui;

import dagger.MembersInjector;

import in.calteria.profile.accountSettingsPage.api.AccountSettingsAPI;

import javax.inject.Provider;

public final class AccountSettingsFragment_MembersInjector implements MembersInjector {

    private final Provider<AccountSettingsAPI> accountSettingsApiServiceProvider;

    public AccountSettingsFragment_MembersInjector(Provider<AccountSettingsAPI> accountSettingsApiServiceProvider) {
        this.accountSettingsApiServiceProvider = accountSettingsApiServiceProvider;
    }

    public static MembersInjector create(Provider<AccountSettingsAPI> accountSettingsApiServiceProvider) {
        return new AccountSettingsFragment_MembersInjector(accountSettingsApiServiceProvider);
    }

    public static void injectAccountSettingsApiService(AccountSettingsFragment instance,
                                                       AccountSettingsAPI accountSettingsApiService) {
        // Direct field assignment, so the fragment's field must not be private for this class to
        // reach it.
        instance.accountSettingsApiService = accountSettingsApiService;
    }

    public void injectMembers(Object instance) {
        // Bridge for the raw MembersInjector interface: it casts and delegates, so an argument
        // that is not a fragment throws ClassCastException.
        injectMembers((AccountSettingsFragment) instance);
    }

    public void injectMembers(AccountSettingsFragment instance) {
        injectAccountSettingsApiService(instance, accountSettingsApiServiceProvider.get());
    }
}
