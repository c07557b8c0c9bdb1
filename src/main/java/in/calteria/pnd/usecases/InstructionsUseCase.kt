/*
 * Maps each instruction intention onto the most recent PnDState, emitting that state with the
 * intention's instruction set; intentions arriving before the timeline's first state are dropped.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.InstructionIntention
import `in`.calteria.pnd.PnDState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.withLatestFrom

class InstructionsUseCase(
        private val timeline: Observable<PnDState>,
) : ObservableTransformer<InstructionIntention, PnDState> {

    override fun apply(intentions: Observable<InstructionIntention>): ObservableSource<PnDState> {
        return intentions.withLatestFrom(timeline,
                { instructionIntention, state ->
                    state.setInstruction(
                            instructionIntention.instruction)
                })
    }
}
