/*
 * Mobius update function for the cash page that maps each event to a new model and, for a retry,
 * also emits the fetch effect.
 */
package `in`.calteria.dunzocashpage.referral

import com.spotify.mobius.Next
import com.spotify.mobius.Next.next
import com.spotify.mobius.Update

object CalteriaCashUpdateLogic :
    Update<CalteriaCashPageModel, CalteriaCashEvent, CalteriaCashPageEffect> {

    override fun update(
        model: CalteriaCashPageModel,
        event: CalteriaCashEvent
    ): Next<CalteriaCashPageModel, CalteriaCashPageEffect> {
        // This when is used as a value without an else, so it must cover every event type, and any
        // new subtype has to be handled here.
        val newModel = when (event) {
            is CalteriaCashFetchSucceededEvent -> {
                model.fetchSucceeded(event.statusBarColor, event.calteriaCashCards, event.userType, event.contactsPage)
            }
            is CalteriaCashFetchFailedEvent -> model.fetchFailed()
            is CalteriaCashFetchRetryEvent -> model.fetching()
        }

        // Only a retry produces an effect, returning the fetching model plus a fetch effect that
        // carries the current model's location, while other events return the new model alone.
        return when (event) {
            is CalteriaCashFetchRetryEvent -> next(
                model.fetching(),
                setOf(FetchCalteriaCashPageEffect(model.location))
            )
            else -> next(newModel)
        }
    }
}
