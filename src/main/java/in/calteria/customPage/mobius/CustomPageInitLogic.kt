/*
 * Starts the custom page loop by moving the model to its first-page state and dispatching three
 * effects together: EmptyStoreEffects, a live-cart observation and a first-page fetch for the
 * request given to the constructor. The effect handler maps each of these to its transformer.
 */
package `in`.calteria.customPage.mobius

import com.spotify.mobius.Effects
import com.spotify.mobius.First
import com.spotify.mobius.Init
import cart.EmptyStoreEffects
import cart.ObserveLiveCartItemsEffect
import `in`.calteria.customPage.data.CustomPageRequest

class CustomPageInitLogic(
    private val customPageRequest: CustomPageRequest
) : Init<CustomPageModel, CustomPageEffect> {
    override fun init(model: CustomPageModel): First<CustomPageModel, CustomPageEffect> {
        return First.first(model.setFirstPageModel(), Effects.effects<CustomPageEffect, CustomPageEffect>(
            EmptyStoreEffects as CustomPageEffect,
            ObserveLiveCartItemsEffect(),
            CustomPageFirstPageApiEffect(customPageRequest)
        ))
    }

}
