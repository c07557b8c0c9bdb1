/*
 * Callbacks for the request-cancel step: success receives the non-null
 * PillionRequestCancelRideResponseV2, and failure receives the non-null Throwable.
 */
package in.calteria.pillion.cancellation;

public interface PillionRequestCancellationListener {

    void requestCancellationSuccess(@org.jetbrains.annotations.NotNull()
                                    in.calteria.pillion.cancellation.PillionRequestCancelRideResponseV2 response);

    void errorRequestingCancellation(@org.jetbrains.annotations.NotNull()
                                     java.lang.Throwable error);
}
