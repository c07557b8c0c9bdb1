/*
 * Renders the support-question screen by turning the FAQ fetch status into view calls. Success
 * hides progress and shows the canned messages, failure hides progress and shows an error, and
 * in-flight hides any error while showing progress.
 */
package com.calteria.faq.supportquestions.drivers

import com.calteria.faq.NetworkRequestStatus as FetchFaqStatus
import com.calteria.faq.supportquestions.SupportQuestionsState
import com.calteria.faq.supportquestions.SupportQuestionsView
import `in`.calteria.pillion.architecture.ViewDriver

class SupportQuestionsViewDriver : ViewDriver<SupportQuestionsView, SupportQuestionsState> {
    override fun render(view: SupportQuestionsView, state: SupportQuestionsState) {
        when (state.fetchFaqStatus) {
            FetchFaqStatus.SUCCEEDED -> {
                view.hideProgress()
                //Show Support Issues
                view.showMessages(state.cannedMessages)
            }
            FetchFaqStatus.FAILED -> {
                view.hideProgress()
                view.showError()
            }
            FetchFaqStatus.IN_FLIGHT -> {
                // Clearing the error first means a retry after a failure shows only the spinner.
                view.hideError()
                view.showProgress()
            }
            else -> {}
        }
    }
}
