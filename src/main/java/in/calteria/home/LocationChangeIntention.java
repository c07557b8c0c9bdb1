/*
 * Intention carrying an address; the constructor throws on a null address, so getAddress never
 * returns null.
 */
package in.calteria.home;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.pojo.Addresses;

public final class LocationChangeIntention extends HomeScreenIntention {
  private final Addresses address;

  public final Addresses getAddress() {
    return this.address;
  }

  public LocationChangeIntention(Addresses address) {
    super(null);
    Intrinsics.checkParameterIsNotNull(address, "address");
    this.address = address;
  }
}
