/*
 * Each constant carries a fixed snake_case string, returned by getLogStr in place of the
 * constant's own name.
 */
package in.calteria.freshbot;

import org.jetbrains.annotations.NotNull;

public enum FreshbotSourceType {
    ProfilePageLoad("profile_page_load"),
    TrackOrderPageLoad("track_order_page_load"),
    MerchantEditConfirmation("merchant_edit_confirmation"),
    BlockerPaymentPendingPageLoad("blocker_payment_pending_page_load"),
    NotificationLoad("notification_load"),
    GlobalSupportPage("global_support_page");

    /**
     * Set once per constant in the constructor, so getLogStr never returns null.
     */
    @NotNull
    private final String logStr;

    FreshbotSourceType(String logStr){
        this.logStr = logStr;
    }

    @NotNull
    public final String getLogStr(){
        return this.logStr;
    }
}
