/*
 * Maps each instruction intention to the state returned by setInstruction on the latest timeline
 * state.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.ShowInstructionIntention
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class ShowInstructionUseCase(private val timeline: Observable<PnDState>) : ObservableTransformer<ShowInstructionIntention, PnDState> {

  override fun apply(intentions: Observable<ShowInstructionIntention>): ObservableSource<PnDState> {
    // A null instruction makes let yield null, so !! throws and ends the stream with an error.
    return intentions.withLatestFrom(timeline, BiFunction { intention: ShowInstructionIntention, state: PnDState ->
      intention.instruction?.let {
        state.setInstruction(it)
      }!!
    })
  }
}
