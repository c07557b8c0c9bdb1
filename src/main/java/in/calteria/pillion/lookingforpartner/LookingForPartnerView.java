/*
 * Display operations for showing pending payments, plus show and hide pairs for the cancel-ride
 * progress and the confirm-booking failure state.
 */
package in.calteria.pillion.lookingforpartner;

import in.calteria.paymentblocker.data.PendingPaymentsResponse;

import org.jetbrains.annotations.NotNull;

public interface LookingForPartnerView {
  void showPendingPayments(@NotNull PendingPaymentsResponse response);
  void showCancelRideProgress();
  void hideCancelRideProgress();
  void showConfirmBookingFailed();
  void hideConfirmBookingFailed();
}
