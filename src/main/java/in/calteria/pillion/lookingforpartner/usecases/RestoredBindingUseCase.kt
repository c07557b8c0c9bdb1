package `in`.calteria.pillion.lookingforpartner.usecases

import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.lookingforpartner.LookingForPartnerState
import pf.l_2
import pf.q_2
import pf.r_2
import vf.c_2

/**
 * A RESTORED binding re-emits the latest known state instead of building a fresh one.
 */
class RestoredBindingUseCase(private val states: l_2<LookingForPartnerState>) : r_2<Binding, LookingForPartnerState> {

    override fun apply(bindings: l_2<Binding>): q_2<LookingForPartnerState> =
            bindings.filter { it == Binding.RESTORED }
                    .withLatestFrom(states, c_2 { _: Binding, state: LookingForPartnerState -> state })
}
