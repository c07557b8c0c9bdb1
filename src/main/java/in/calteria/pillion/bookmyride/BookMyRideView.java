/*
 * Contract for the ride-booking view. It covers search errors and map padding per LocationField,
 * showing the pickup and drop options, enabling the referral widget and confirm-pickup button,
 * toggling a shimmer, and showing or hiding insurance details from a PillionInsuranceResponse.
 */
package in.calteria.pillion.bookmyride;

import in.calteria.pillion.base.NeoAddress;
import in.calteria.pillion.insurance.PillionInsuranceResponse;

import org.jetbrains.annotations.NotNull;

public interface BookMyRideView {
    void showSearchError(@NotNull LocationField locationField, String message);

    void setPaddingForMap(@NotNull LocationField locationField);

    void showPickUpLocationOption(@NotNull NeoAddress address);

    void hidePickUpLocationOption();

    void showDropLocationOption();

    void enableReferralWidget(boolean status);

    void enableConfirmPickupButton(boolean status);

    void hideBookMyRideShimmer();

    void showBookMyRideShimmer();

    void showInsuranceDetails(@NotNull PillionInsuranceResponse response);

    void hideInsuranceDetails();
}
