/*
 * Pairs two enum constants with fixed lowercase strings set by the constructor; getAction returns
 * ok or close, not the constant's name().
 */
package in.calteria.analytics;

import org.jetbrains.annotations.NotNull;

public enum PaymentFailureBottomSheetAction {
    ACTION_OK("ok"),
    ACTION_CLOSE("close");

    @NotNull
    private final String action;
    PaymentFailureBottomSheetAction(String action){
        this.action = action;
    }

    @NotNull
    public final String getAction() {
        return action;
    }
}
