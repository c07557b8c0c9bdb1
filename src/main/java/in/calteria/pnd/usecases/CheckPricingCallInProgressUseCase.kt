/*
 * Answers each pricing-check intention with the latest timeline state, unchanged, so that the
 * current state is emitted again on demand.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.CheckPricingCallInProgressIntention
import `in`.calteria.pnd.PnDState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class CheckPricingCallInProgressUseCase(private val timeline: Observable<PnDState>) : ObservableTransformer<CheckPricingCallInProgressIntention, PnDState> {

    override fun apply(intentions: Observable<CheckPricingCallInProgressIntention>): ObservableSource<PnDState> {
        return intentions.withLatestFrom(
                timeline,
                BiFunction<CheckPricingCallInProgressIntention, PnDState, PnDState> { _, state -> state }
        )
    }
}
