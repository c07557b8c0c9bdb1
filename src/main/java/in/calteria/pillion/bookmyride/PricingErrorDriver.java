/*
 * Contract for showing pricing errors by kind. Six methods take the server's ServerError: from and
 * where-to unserviceability, exact location, intercity, rain mode and invalid timing.
 * showUnknownErrorAndRetry takes nothing.
 */
package in.calteria.pillion.bookmyride;

import in.calteria.errors.ServerErrorResponse;

import org.jetbrains.annotations.NotNull;

public interface PricingErrorDriver {
    void showFromUnserviceableError(@NotNull ServerErrorResponse.ServerError error);

    void showWhereToUnserviceableError(@NotNull ServerErrorResponse.ServerError error);

    void showExactLocationError(@NotNull ServerErrorResponse.ServerError error);

    void showInterCityError(@NotNull ServerErrorResponse.ServerError error);

    void showRainModeError(@NotNull ServerErrorResponse.ServerError error);

    void showUnknownErrorAndRetry();

    void showInvalidTimingError(@NotNull ServerErrorResponse.ServerError error);
}
