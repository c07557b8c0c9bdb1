/*
 * Pure update function of the age-verification Mobius loop. It maps each event to an optional new
 * model plus a set of effects. Click, error and analytics events only dispatch effects and leave
 * the model unchanged. Success events first store their data in the model and then trigger the
 * next screen or animation. A restart repeats the init step with freshly built request data.
 */
package `in`.calteria.revampedageverification.viewmodel

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import `in`.calteria.revampedageverification.model.AgeVerificationInitialPageRequestData
import `in`.calteria.revampedageverification.model.AgeVerificationModel

object AgeVerificationLogic : Update<AgeVerificationModel, AgeVerificationEvent, AgeVerificationEffect> {
    override fun update(model: AgeVerificationModel, event: AgeVerificationEvent): Next<AgeVerificationModel, AgeVerificationEffect> {
        // The when is an expression over a sealed type and has no else branch. Adding an event
        // subclass without a matching branch therefore fails to compile.
        return when (event) {
            is AgeVerificationStartClickEvent -> {
                Next.dispatch(
                    setOf(StartChooseIdFragmentEffect.INSTANCE)
                )
            }
            is ChooseGovtIDClickEvent -> {
                Next.dispatch(
                    setOf(StartIdInstructionFragmentEffect(event.idname))
                )
            }
            is BelraBexFaceCaptureErrorEvent -> {
                // Face and ID capture errors both end in the same BelraBexErrorEffect.
                Next.dispatch(
                    setOf(BelraBexErrorEffect.INSTANCE)
                )
            }
            is BelraBexIdCaptureErrorEvent -> {
                Next.dispatch(
                    setOf(BelraBexErrorEffect.INSTANCE)
                )
            }
            is AgeVerificationLadingPageSuccess -> {
                // The landing-page data is stored in the model in the same step that requests the
                // start screen.
                Next.next(
                    model.fetchAgeVerificationViewsLandingSuccess(event.response.data),
                    setOf(StartScreenEffect.INSTANCE)
                )
            }
            is AgeVerificationLadingPageFailed -> {
                // The failure's throwable is not used; only a generic ApiErrorEffect is
                // dispatched.
                Next.dispatch(
                    setOf(ApiErrorEffect.INSTANCE)
                )
            }
            is BelraBexOCRCaptureSuccessEvent -> {
                // Checksum, OCR result and document URI are kept in the model, and face-capture
                // instructions are shown next.
                Next.next(
                    model.updateOCRData(event.checksum, event.result, event.docUri),
                    setOf(StartFaceInstructionFragmentEffect.INSTANCE)
                )
            }
            is BelraBexFaceCaptureSuccessEvent -> {
                // The liveness checksum, result and image URI are stored alongside the OCR data,
                // and then the verification animation starts.
                Next.next(
                    model.updateLivenessData(event.checksum, event.result, event.imageUri),
                    setOf(VerificationAnimationStartEffect.INSTANCE)
                )
            }
            is AnalyticsEvent -> Next.dispatch(
                setOf(AnalyticsEffect(event.eventName, event.eventData))
            )
            RestartAgeVerificationEvent -> {
                // This builds the same request as AgeVerificationInitLogic, except that the subtag
                // comes from the task session instead of model.ageVerificationSubtag.
                val data = AgeVerificationInitialPageRequestData(
                    model.minimumAgeRequired,
                    model.cartContext?.taskSession?.selectedAddress?.cityId,
                    model.cartContext?.taskSession?.subTag
                )
                Next.next(
                    model.startAgeVerificationApiCalls(),
                    setOf(FlowStartEffect(data))
                )
            }

        }
    }
}
