/*
 * Carries out view-facing age-verification effects by calling the matching method on
 * AgeVerificationFlowViews. Each handled effect type maps to exactly one navigation or lifecycle
 * call, and effects of any other type are ignored.
 */
package `in`.calteria.revampedageverification.effecthandler

import com.spotify.mobius.functions.Consumer
import `in`.calteria.revampedageverification.interfaces.AgeVerificationFlowViews
import `in`.calteria.revampedageverification.viewmodel.AgeVerificationEffect
import `in`.calteria.revampedageverification.viewmodel.ApiErrorEffect
import `in`.calteria.revampedageverification.viewmodel.BelraBexErrorEffect
import `in`.calteria.revampedageverification.viewmodel.StartChooseIdFragmentEffect
import `in`.calteria.revampedageverification.viewmodel.StartFaceInstructionFragmentEffect
import `in`.calteria.revampedageverification.viewmodel.StartIdInstructionFragmentEffect
import `in`.calteria.revampedageverification.viewmodel.StartScreenEffect
import `in`.calteria.revampedageverification.viewmodel.VerificationAnimationStartEffect

class AgeVerificationViewEffectHandler(
    val ageVerificationFlowViews: AgeVerificationFlowViews
) :
    Consumer<AgeVerificationEffect> {

    /**
     * The type checks run in order and at most one branch fires. An effect not listed here, such
     * as AnalyticsEffect or FlowStartEffect, does nothing.
     */
    override fun accept(effect: AgeVerificationEffect) {
        if (effect is StartScreenEffect)
            ageVerificationFlowViews.apply {
                // The BelraBex SDK is initialised before the first fragment is shown, and this
                // order is repeated on every start effect.
                initBelraBexSDK()
                ageVerificationFragment()
            }
        else if (effect is StartChooseIdFragmentEffect)
            ageVerificationFlowViews.chooseIdFragment()
        else if (effect is StartIdInstructionFragmentEffect)
            // The ID instruction screen is the only one that takes data from its effect: the ID
            // name.
            ageVerificationFlowViews.idInstructionsFragment(effect.idName)
        else if (effect is StartFaceInstructionFragmentEffect)
            ageVerificationFlowViews.faceInstructionsFragment()
        else if (effect is VerificationAnimationStartEffect)
            ageVerificationFlowViews.startFinalVerificationActivity()
        else if(effect is BelraBexErrorEffect)
            // A BelraBex error restarts the flow, whereas an API error below ends it.
            ageVerificationFlowViews.restartAgeVerification()
        else if(effect is ApiErrorEffect)
            ageVerificationFlowViews.finishAgeVerification()
    }
}
