/*
 * Reacts to a request to change a location after a serviceability error by pairing it with the
 * latest state. For the drop field it resets the map, opens drop selection and emits a state with
 * the drop cleared, its serviceability unknown and drop input active. For any other field it opens
 * pickup selection, starts custom picking on the map at the current pickup and emits the state
 * unchanged.
 */
package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.ChangeLocationOnServiceabilityErrorIntention
import `in`.calteria.pillion.bookmyride.LocationField
import `in`.calteria.pillion.bookmyride.Logger
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import `in`.calteria.pillion.bookmyride.driver.BookMyRideTransientUiDriver
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

internal class ChangeLocationUseCase(
    private val states: Observable<BookMyRideState>,
    private val transientUiDriver: BookMyRideTransientUiDriver,
    private val logger: Logger,
    private val choreographer: BookMyRideChoreographer
) : ObservableTransformer<ChangeLocationOnServiceabilityErrorIntention, BookMyRideState> {
    companion object {
        private const val TAG = "ChangeLocationUseCase"
    }
    override fun apply(
        changeLocationOnServiceabilityErrorIntentions: Observable<ChangeLocationOnServiceabilityErrorIntention>
    ): ObservableSource<BookMyRideState> {
        return changeLocationOnServiceabilityErrorIntentions.withLatestFrom(
            states,
            { intention: ChangeLocationOnServiceabilityErrorIntention, bookmyRideState: BookMyRideState ->
                when (intention.locationField) {
                    // The map calls run before the driver opens selection, and the state change
                    // comes last as the lambda's return value.
                    LocationField.WHERE_TO -> {
                        choreographer.stopDropEnteredAnimation()
                        choreographer.stopPickingCustomLocation()

                        choreographer.clearMarkerFromMap(LocationField.FROM)
                        transientUiDriver.openWhereToAddressSelection()
                        bookmyRideState.clearDropAddress()
                            .locationServiceabilityUnknown(LocationField.WHERE_TO)
                            .toggleInputMode(LocationField.WHERE_TO)
                    }
                    else -> {
                        transientUiDriver.openFromAddressSelection()
                        // from may be null, in which case null is passed as the starting location.
                        choreographer.startPickingCustomLocation(
                            bookmyRideState.from?.location
                        )
                        bookmyRideState
                    }
                }
            }
        )
            .doOnNext {
                // Logging runs for every emitted state, after the side effects inside the lambda.
                logger.print(TAG, "changeLocationIntentions")
            }
    }
}
