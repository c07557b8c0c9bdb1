/*
 * Replays the timeline's latest PnDState whenever a RESTORED binding arrives and ignores every
 * other binding.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pnd.PnDState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class PndRestoredBindingUseCase(private val timeline: Observable<PnDState>) :
    ObservableTransformer<Binding, PnDState> {

    override fun apply(bindings: Observable<Binding>): ObservableSource<PnDState> {
        // A restored binding re-emits the latest state from the timeline
        return bindings.filter { it == Binding.RESTORED }
            .withLatestFrom(
                timeline,
                object : BiFunction<Binding, PnDState, PnDState> {
                    // The binding only triggers the emission and is then discarded. A RESTORED
                    // binding that arrives before the timeline has emitted anything produces no
                    // state.
                    override fun apply(binding: Binding, state: PnDState): PnDState {
                        return state
                    }
                })
    }
}
