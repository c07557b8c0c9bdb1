/*
 * Immutable value holding a provider id and a trip id, both required to be non-null. Equality and
 * hashing use both fields, and equals accepts any TripName, so an instance equals another TripName
 * implementation that has the same two values.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

/** Final implementation of {@link TripName}. */
final class TripNameImpl extends TripName {

  public TripNameImpl(String providerId, String tripId) {
    // Each argument is checked before it is stored, so a half-built instance never escapes.
    if (providerId == null) {
      throw new NullPointerException("Null providerId");
    }
    this.providerId = providerId;
    if (tripId == null) {
      throw new NullPointerException("Null tripId");
    }
    this.tripId = tripId;
  }

  private final String providerId;

  private final String tripId;

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TripName) {
      TripName that = (TripName) o;
      // Reads the other side through its getters, not its fields, so any TripName subclass can be
      // compared.
      return this.providerId.equals(that.getProviderId())
          && this.tripId.equals(that.getTripId());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplies by the odd constant 1000003 and XORs in each field's hash in turn. Because equals
    // accepts any TripName, another implementation must hash the same way to keep the
    // equals/hashCode contract.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.providerId.hashCode();
    h$ *= 1000003;
    h$ ^= this.tripId.hashCode();
    return h$;
  }

  @Override
  public final String getProviderId() {
    return providerId;
  }

  @Override
  public final String getTripId() {
    return tripId;
  }

  @Override
  public final String toString() {
    return "TripName{"
        + "providerId=" + providerId
        + ", tripId=" + tripId
        + "}";
  }

}
