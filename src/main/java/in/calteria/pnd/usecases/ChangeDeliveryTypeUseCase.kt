/*
 * Turns each delivery-type toggle into a new state. It pairs the toggle with the latest state from
 * timeline and applies the toggle's isChecked flag.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.ChangeDeliveryTypeIntention
import `in`.calteria.pnd.PnDState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class ChangeDeliveryTypeUseCase(private val timeline: Observable<PnDState>) :
  ObservableTransformer<ChangeDeliveryTypeIntention, PnDState> {

  override fun apply(intentions: Observable<ChangeDeliveryTypeIntention>): ObservableSource<PnDState> {
    // withLatestFrom drops any toggle that arrives before timeline has emitted.
    return intentions.withLatestFrom(
      timeline,
      BiFunction<ChangeDeliveryTypeIntention, PnDState, PnDState> { intention, state ->
        state.setDeliveryRequestCheckData(intention.isChecked)
      }
    )
  }
}
