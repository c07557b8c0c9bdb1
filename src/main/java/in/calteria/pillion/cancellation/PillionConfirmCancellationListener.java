/*
 * Callbacks for the confirm-cancel step: success receives the non-null
 * PillionConfirmCancelResponse, and failure receives the non-null Throwable.
 */
package in.calteria.pillion.cancellation;

public interface PillionConfirmCancellationListener {

    void rideCancelledSuccess(@org.jetbrains.annotations.NotNull()
                              in.calteria.pillion.network.PillionConfirmCancelResponse response);

    void errorConfirmingCancel(@org.jetbrains.annotations.NotNull()
                               java.lang.Throwable error);
}
