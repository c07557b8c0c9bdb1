/*
 * Defines the data source contract for the final age check, with two suspend-shaped calls. One
 * posts a confirmation request to the service and wraps the outcome in a ResultWrapper. The other
 * runs a face match between two images through the HyperSnap SDK types and hands back its response
 * and error as a Pair.
 */
package in.calteria.revampedageverification.finalverification.datasource;

import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;

import kotlin.coroutines.Continuation;

import in.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationRequest;
import in.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse;
import in.calteria.revampedageverification.finalverification.util.ResultWrapper;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface AgeVerifyFinalConfirmationRemoteDS {

    /**
     * The outcome comes back through the continuation as a ResultWrapper around the parsed
     * response. X_ACCESS_KEY carries no NotNull annotation, unlike the other two parameters.
     */
    Object makeCalteriaVerificationCall(
            @NotNull AgeVerifyFinalConfirmationRequest requestBody,
            String X_ACCESS_KEY,
            @NotNull Continuation<? super ResultWrapper<AgeVerifyFinalConfirmationResponse>> continuation
    );

    /**
     * params and userId may be null. HVResponse and HVError come back together as one
     * Pair through the continuation.
     */
    Object makeBelraBexFaceMatchVerificationCall(
            @NotNull String imageUrl,
            @NotNull String sourceImageUrl,
            @NotNull String headerToken,
            JSONObject params,
            JSONObject userId,
            @NotNull Continuation<? super Pair<? extends HVResponse, ? extends HVError>> continuation
    );
}
