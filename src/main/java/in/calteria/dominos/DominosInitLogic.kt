/*
 * Starts the loop with the given model unchanged and exactly one fetch effect built from the
 * screen data's id, dzId and store meta string.
 */
package `in`.calteria.dominos

import com.spotify.mobius.First
import com.spotify.mobius.Init

class DominosInitLogic(private val screenData: DominosScreenData): Init<DominosModel, DominosEffect> {
    override fun init(model: DominosModel): First<DominosModel, DominosEffect> {
        return First.first(model, setOf(FetchPizzaEffect(screenData.id,screenData.dzId,screenData.storeMetaString)))
    }
}
