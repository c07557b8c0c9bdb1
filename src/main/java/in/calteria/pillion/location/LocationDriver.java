package in.calteria.pillion.location;

import in.calteria.pillion.base.NeoLocation;

import org.jetbrains.annotations.NotNull;

import pf.l_2;

/**
 * Implementations must never return null from currentLocationUpdates.
 */
public interface LocationDriver {

  @NotNull
  l_2<NeoLocation> currentLocationUpdates();

}
