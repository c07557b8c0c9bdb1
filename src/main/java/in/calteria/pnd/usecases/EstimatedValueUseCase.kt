/*
 * Maps each estimated-value intention to the latest PnD state with that value set, pairing the two
 * through withLatestFrom. Intentions that arrive before the timeline's first emission are dropped.
 */
package `in`.calteria.pnd.usecases

import `in`.calteria.pnd.EstimatedValueIntention
import `in`.calteria.pnd.PnDState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.BiFunction

class EstimatedValueUseCase(private val timeline: Observable<PnDState>) :
    ObservableTransformer<EstimatedValueIntention, PnDState> {
    override fun apply(intentions: Observable<EstimatedValueIntention>): ObservableSource<PnDState> =
        intentions.withLatestFrom(timeline, BiFunction { intention, timeline ->
            timeline.setEstimatedValue(intention.estimatedValue)
        })
    }
