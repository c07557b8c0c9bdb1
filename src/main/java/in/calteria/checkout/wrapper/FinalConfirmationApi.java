/*
 * Retrofit suspend endpoint that posts a FinalConfirmationRequest to the fixed CheckoutApiKt path
 * and returns the raw Response, so callers check the HTTP status themselves.
 */
package in.calteria.checkout.wrapper;

import in.calteria.checkout.http.FinalConfirmationRequest;
import in.calteria.checkout.http.FinalConfirmationResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FinalConfirmationApi {

    /**
     * Because the path starts with a slash, Retrofit resolves it from the host root and drops any
     * path in the base URL.
     */
    @POST(CheckoutApiKt.FINAL_CONFIRMATION)
    Object getFinalConfirmation(@Body @NotNull FinalConfirmationRequest Body, @NotNull Continuation<? super Response<FinalConfirmationResponse>> continuation);
}
