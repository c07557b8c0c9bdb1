/*
 * Exposes location updates as an RxJava Observable of NeoLocation values.
 */
package in.calteria.pillion.location;

import in.calteria.pillion.base.NeoLocation;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

public interface LocationDriver {

  @NotNull
  Observable<NeoLocation> currentLocationUpdates();

}
