/*
 * On each RESTORED binding, re-emits the most recent value of the shared states stream, so a
 * restored view gets its current state back.
 */
package `in`.calteria.pillion.lookingforpartner.usecases

import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.lookingforpartner.LookingForPartnerState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class RestoredBindingUseCase(private val states: Observable<LookingForPartnerState>) : ObservableTransformer<Binding, LookingForPartnerState> {

    /**
     * withLatestFrom drops any RESTORED binding that arrives before states has emitted anything.
     */
    override fun apply(bindings: Observable<Binding>): ObservableSource<LookingForPartnerState> =
            bindings.filter { it == Binding.RESTORED }
                    .withLatestFrom(states, BiFunction { _: Binding, state: LookingForPartnerState -> state })
}
