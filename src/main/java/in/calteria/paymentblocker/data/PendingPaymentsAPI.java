/*
 * Retrofit endpoint in the Java form of a Kotlin suspend function: the caller passes a
 * Continuation and receives the raw HTTP Response wrapping PendingPaymentsResponse.
 */
package in.calteria.paymentblocker.data;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.GET;

import kotlin.coroutines.Continuation;

public interface PendingPaymentsAPI {
    @GET("/api/gateway/proxy/uts/v1/tasks/user/pending-payments")
    Object fetchPendingPayments(@NotNull Continuation<? super Response<PendingPaymentsResponse>> $completion);
}
