package `in`.calteria.pillion.bookmyride.usecases

import `in`.calteria.pillion.bookmyride.BookMyRideState
import `in`.calteria.pillion.bookmyride.DismissSearchIntention
import pf.l_2
import pf.q_2
import pf.r_2
import vf.c_2

class DismissSearchUseCase(
    private val states: l_2<BookMyRideState>
) : r_2<DismissSearchIntention, BookMyRideState> {

    override fun apply(
        dismissSearchIntentions: l_2<DismissSearchIntention>
    ): q_2<BookMyRideState> {
        // Each dismissal emits the latest state with results cleared; dismissals arriving before
        // any state has been emitted produce nothing.
        return dismissSearchIntentions.withLatestFrom(
            states,
            c_2<DismissSearchIntention, BookMyRideState, BookMyRideState> { _, state -> state.clearResults() }
        )
    }
}
