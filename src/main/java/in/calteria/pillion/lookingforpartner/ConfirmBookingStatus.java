/*
 * Outcomes of confirming a booking, with a separate failure case for pending payments.
 */
package in.calteria.pillion.lookingforpartner;

public enum ConfirmBookingStatus {
  IN_FLIGHT, SUCCEEDED, FAILED, PENDING_PAYMENT_ERROR
}
