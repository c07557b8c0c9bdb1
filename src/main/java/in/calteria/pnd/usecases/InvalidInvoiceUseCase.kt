/*
 * Turns each invalid-invoice intention into a copy of the latest timeline state with the invalid
 * invoice flag set to true.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.InvalidInvoiceIntention
import `in`.calteria.pnd.PnDState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

/**
 * Updates the ui state with setInvalidInvoiceId as true on [InvalidInvoiceIntention]
 */
class InvalidInvoiceUseCase(
    private val timeline: Observable<PnDState>
) : ObservableTransformer<InvalidInvoiceIntention, PnDState> {

    override fun apply(intentions: Observable<InvalidInvoiceIntention>): ObservableSource<PnDState> {
        // withLatestFrom drops any intention that arrives before the timeline has emitted, so no
        // state comes out until one exists. The intention's contents are ignored.
        return intentions.withLatestFrom(timeline,
            BiFunction { _, state ->
                return@BiFunction state.setInvalidInvoiceId(true)
            })
    }
}
