/*
 * Maps each tip selection to a new state. It combines the selection with the latest timeline state
 * and stores the selected tip option.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.ChangeTippingTypeIntention
import `in`.calteria.pnd.PnDState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class ChangeTippingTypeUseCase(private val timeline: Observable<PnDState>) :
  ObservableTransformer<ChangeTippingTypeIntention, PnDState> {

  override fun apply(intentions: Observable<ChangeTippingTypeIntention>): ObservableSource<PnDState> {
    // withLatestFrom drops any selection made before timeline has emitted.
    return intentions.withLatestFrom(
      timeline,
      BiFunction<ChangeTippingTypeIntention, PnDState, PnDState> { intention, state ->
        state.setTippingTypeData(intention.selectedTipOption)
      }
    )
  }
}
