/*
 * Emits locations, each either GpsCoordinates on the left or Addresses on the right.
 */
package in.calteria.home.drivers;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

import arrow.core.Either;

import com.calteria.pojo.Addresses;

public interface LocationDetectionDriver {
    @NotNull
    Observable<Either<GpsCoordinates, Addresses>> locations();
}
