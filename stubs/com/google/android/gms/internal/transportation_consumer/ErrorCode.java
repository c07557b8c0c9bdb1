// Stand-in for the status code type of TripUpdateError in the Google Maps Platform transportation
// consumer SDK, which no registry serves.
package com.google.android.gms.internal.transportation_consumer;

public enum ErrorCode {
  UNKNOWN
}
