/*
 * Gives each enum constant a fixed action string returned by getAction; for PAY_BUTTON this is pay
 * button with a space, so it differs from name().toLowerCase(), which gives pay_button.
 */
package in.calteria.analytics;

import org.jetbrains.annotations.NotNull;

public enum RetryPaymentAction {
    METHOD_SELECTED("method_selected"),
    PAY_BUTTON("pay button"),
    RETRY_WITH_SAME("retry with same"),
    VIEW_ALL_PAYMENT_METHODS("view_all_payment_methods"),
    ADD_NEW_CARD_UPI("add_new_card_upi"),
    VIEW_PREFERRED_PAYMENT_METHODS("view_preferred_payment_methods"),
    CLOSE("close"),
    OKAY("okay"),
    LINK_PAY("link_pay"),
    LOAD_PAY("load_pay");

    @NotNull
    private final String action;
    RetryPaymentAction(String action){
        this.action = action;
    }

    @NotNull
    public final String getAction() {
        return action;
    }
}
