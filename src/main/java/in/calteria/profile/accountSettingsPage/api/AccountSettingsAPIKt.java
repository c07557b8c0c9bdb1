/*
 * Holds the relative endpoint path, a compile-time constant so that the GET annotation in
 * AccountSettingsAPI can use it.
 */
package in.calteria.profile.accountSettingsPage.api;

import org.jetbrains.annotations.NotNull;

public final class AccountSettingsAPIKt {

    @NotNull
    public static final String ACCOUNT_SETTINGS_API = "/api/gateway/proxy/espresso/v2/user/get_account_settings_page/";;

}
