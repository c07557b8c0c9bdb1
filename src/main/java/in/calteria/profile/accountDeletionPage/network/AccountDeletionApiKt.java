/*
 * Holds the endpoint path for AccountDeletionApi; its leading slash makes Retrofit resolve it from
 * the base URL's host root.
 */
package in.calteria.profile.accountDeletionPage.network;

import org.jetbrains.annotations.NotNull;

public final class AccountDeletionApiKt {

    @NotNull
    public static final String ACCOUNT_DELETION_API = "/api/gateway/proxy/espresso/v2/user/get_delete_account_page/";
}
