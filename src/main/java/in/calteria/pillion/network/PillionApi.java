/*
 * Retrofit declarations for four POST calls. Each takes its request object as the body, serialized
 * by the configured converter, and returns a Single that emits the parsed response or an error.
 * Two paths come from constants in PillionApiKt and two are written inline.
 */
package in.calteria.pillion.network;

import in.calteria.pillion.bookmyride.http.FinalEtaAndPricingRequest;
import in.calteria.pillion.bookmyride.http.PillionPricingResponse;
import in.calteria.pillion.network.confirmRide.PillionConfirmRideRequest;
import in.calteria.pillion.network.confirmRide.PillionConfirmRideResponse;
import in.calteria.pillion.ridecharges.http.GetEtaRequest;
import in.calteria.pillion.ridecharges.http.GetEtaResponse;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PillionApi {

    @POST(PillionApiKt.PILLION_CONFIRM_BOOKING)
    @NotNull Single<PillionConfirmRideResponse> confirmBooking(
            @Body @NotNull PillionConfirmRideRequest confirmBookingRequest
    );

    /**
     * Annotation values must be compile-time constants, which is why these paths are static final
     * Strings.
     */
    @POST(PillionApiKt.PILLION_FINAL_CONFIRMATION)
    @NotNull Single<PillionPricingResponse> getFinalEtaAndPricing(
            @Body @NotNull FinalEtaAndPricingRequest finalConfirmationRequest
    );

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. The
     * other paths here are absolute.
     */
    @POST("isTaskDeleted")
    @NotNull Single<IsTaskDeletedResponse> isTaskDeleted(
            @Body @NotNull IsTaskDeletedRequest request
    );

    @POST("/api/gateway/v1/process/eta/")
    @NotNull Single<GetEtaResponse> getEta(
            @Body @NotNull GetEtaRequest request
    );
}
