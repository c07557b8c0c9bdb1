/*
 * Holds the relative gateway path used by the account-deletion POST request.
 */
package in.calteria.profile.confirmAccountDeletionPage.api;

import org.jetbrains.annotations.NotNull;

public final class ConfirmAccountDeletionAPIKt {
    @NotNull
    public static final String CONFIRMATION_DELETION_API = "/api/gateway/proxy/espresso/v2/user/confirm_delete_account/";
}
