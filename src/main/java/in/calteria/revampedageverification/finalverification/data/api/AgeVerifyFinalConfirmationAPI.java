/*
 * Declares the single Retrofit endpoint that posts a final age confirmation request and returns
 * the server's answer. Its Java signature is the form a Kotlin suspend function takes, with a
 * trailing Continuation and an Object return.
 */
package in.calteria.revampedageverification.finalverification.data.api;

import kotlin.coroutines.Continuation;

import in.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationRequest;
import in.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AgeVerifyFinalConfirmationAPI {

    /**
     * Posts requestBody as the JSON body to the path held in AgeVerifyFinalConfirmationAPIKt, and
     * the result is a full Retrofit Response, so the caller can read the HTTP status and error
     * body as well as the parsed reply.
     */
    @POST(AgeVerifyFinalConfirmationAPIKt.AGE_VERIFY_FINAL_CONFIRMATION)
    Object calteriaAgeVerification(
            @Body @NotNull AgeVerifyFinalConfirmationRequest requestBody,
            @NotNull Continuation<? super Response<AgeVerifyFinalConfirmationResponse>> continuation
    );
}
