/*
 * Three states of a ride cancellation: in progress, succeeded or failed.
 */
package in.calteria.pillion.lookingforpartner;

public enum CancelRideStatus {
  IN_FLIGHT, SUCCEEDED, FAILED
}
