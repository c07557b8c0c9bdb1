/*
 * Builds the first state and effects of the Mobius loop: the model is switched into its
 * API-calling state, and a FlowStartEffect carries the landing-page request data to the effect
 * handler.
 */
package `in`.calteria.revampedageverification.viewmodel

import com.spotify.mobius.First
import com.spotify.mobius.Init
import `in`.calteria.revampedageverification.model.AgeVerificationInitialPageRequestData
import `in`.calteria.revampedageverification.model.AgeVerificationModel

object AgeVerificationInitLogic : Init<AgeVerificationModel, AgeVerificationEffect> {
    override fun init(model: AgeVerificationModel): First<AgeVerificationModel, AgeVerificationEffect> {
        // The city ID is null if any link in the cart-context chain is null. The subtag is taken
        // from the model here, while a restart reads it from the task session.
        val data = AgeVerificationInitialPageRequestData(
            model.minimumAgeRequired,
            model.cartContext?.taskSession?.selectedAddress?.cityId,
            model.ageVerificationSubtag
        )
        return First.first(
            model.startAgeVerificationApiCalls(),
            setOf(FlowStartEffect(data))
        )
    }
}
