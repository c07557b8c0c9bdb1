/*
 * Suspend-style contract that delivers pending payments wrapped in a Result instead of a raw HTTP
 * Response.
 */
package in.calteria.paymentblocker.data;

import in.calteria.base.Result;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.Continuation;

public interface PendingPaymentsRepository {
    Object fetchPendingPayments(@NotNull Continuation<? super Result<PendingPaymentsResponse>> $completion);
}
