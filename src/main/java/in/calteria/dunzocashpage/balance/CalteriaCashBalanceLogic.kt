/*
 * Pure update function for the balance screen: a TncClickedEvent leaves the model unchanged and
 * dispatches one TncClickedEffect carrying model.tncPage, while any other event subtype throws
 * NotImplementedError.
 */
package `in`.calteria.dunzocashpage.balance

import com.spotify.mobius.Next
import com.spotify.mobius.Update

object CalteriaCashBalanceLogic : Update<CalteriaCashBalanceModel, CalteriaCashBalanceEvent, CalteriaCashBalanceEffect> {
    override fun update(model: CalteriaCashBalanceModel, event: CalteriaCashBalanceEvent): Next<CalteriaCashBalanceModel, CalteriaCashBalanceEffect> {
        return when (event) {
            is TncClickedEvent -> {
                Next.dispatch(setOf<CalteriaCashBalanceEffect>(TncClickedEffect(model.tncPage)))
            }
            else -> throw NotImplementedError()
        }
    }
}
