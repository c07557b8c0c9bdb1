/*
 * Turns each guest-login intention into the latest timeline state with guest mode switched off.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.GuestLoggedInIntention
import `in`.calteria.pnd.PnDState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

/**
 * Updates the ui state with guest mode turned off on [GuestLoggedInIntention]
 */
class PnDLoginUseCase (
    private val timeline: Observable<PnDState>
) : ObservableTransformer<GuestLoggedInIntention, PnDState> {

    override fun apply(intentions: Observable<GuestLoggedInIntention>): ObservableSource<PnDState> {
        // withLatestFrom drops intentions that arrive before the timeline first emits. Only the
        // intention's arrival matters, not its data.
        return intentions.withLatestFrom(timeline,
            BiFunction { _, state ->
                return@BiFunction state.setGuestMode(false)
            })
    }
}
