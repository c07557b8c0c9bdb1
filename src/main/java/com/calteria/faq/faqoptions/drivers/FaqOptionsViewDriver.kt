/*
 * Renders the FAQ options screen from its state, choosing what to show by the status of the FAQ
 * fetch request. In flight shows progress, failure shows retry, and success fills in the title,
 * subtitle, options and CTA button, then sets whether the CTA is enabled and whether the free-text
 * input is visible.
 */
package com.calteria.faq.faqoptions.drivers

import com.calteria.faq.NetworkRequestStatus
import com.calteria.faq.faqoptions.FaqOptionsState
import com.calteria.faq.faqoptions.FaqOptionsView
import com.calteria.faq.http.FaqOptionsResponse
import `in`.calteria.pillion.architecture.ViewDriver

class FaqOptionsViewDriver : ViewDriver<FaqOptionsView, FaqOptionsState> {
    override fun render(view: FaqOptionsView, state: FaqOptionsState) {
        when(state.fetchFaqRequestStatus){
            NetworkRequestStatus.IN_FLIGHT -> {
                view.hideRetry()
                view.showProgress()
            }
            NetworkRequestStatus.FAILED -> {
                view.hideProgress()
                view.showRetry()
            }
            NetworkRequestStatus.SUCCEEDED -> {
                view.hideProgress()
                state.title?.let { view.showTitle(it) }
                state.subtitle?.let { view.showSubtitle(it) }
                view.showOptions(state.options)
                // The success state must carry a non-null ctaButton, because the !! here throws
                // otherwise.
                with<FaqOptionsResponse.FaqOptionsData.CtaButton, Unit>(state.ctaButton!!){
                    view.showButton(title)
                }
                // For example, index -1 (nothing chosen) disables the CTA, and so does choosing
                // "other" while its text is invalid; index 2 with a regular option enables it.
                if ((state.selectedOptionIndex == -1) || (state.isOtherSelected && !state.isOtherValid)) {
                    view.disableCta()
                }else{
                    view.enableCta()
                }

                // With no selection the input field's visibility is left as it was before.
                if (state.selectedOptionIndex != -1) {
                    if (state.isOtherSelected) {
                        view.showOtherInputField()
                    } else {
                        view.hideOtherInputField()
                    }
                }
            }
            else -> {

            }
        }
    }
}
