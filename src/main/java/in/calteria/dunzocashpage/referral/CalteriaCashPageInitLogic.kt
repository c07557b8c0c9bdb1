/*
 * Starts the Mobius loop: a model whose fetch already succeeded is kept with no effects, and any
 * other model is switched to fetching and emits one FetchCalteriaCashPageEffect for its location.
 */
package `in`.calteria.dunzocashpage.referral

import com.spotify.mobius.First
import com.spotify.mobius.Init

object CalteriaCashPageInitLogic : Init<CalteriaCashPageModel, CalteriaCashPageEffect> {
    override fun init(model: CalteriaCashPageModel): First<CalteriaCashPageModel, CalteriaCashPageEffect> {
        return if (model.calteriaCashApiAsyncOp == AsyncOp.SUCCESS) {
            First.first(model)
        } else {
            First.first(
                model.fetching(),
                setOf(FetchCalteriaCashPageEffect(model.location))
            )
        }
    }
}
