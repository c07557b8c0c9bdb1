/*
 * Holds the confirm-booking and final-confirmation paths as compile-time constants, which
 * PillionApi's @POST annotations can reference.
 */
package in.calteria.pillion.network;

import org.jetbrains.annotations.NotNull;

public final class PillionApiKt {
    @NotNull
    public static final String PILLION_CONFIRM_BOOKING = "/api/gateway/v1/process/confirm-booking/";

    @NotNull
    public static final String PILLION_FINAL_CONFIRMATION = "/api/gateway/v1/process/final-confirmation/";
}
