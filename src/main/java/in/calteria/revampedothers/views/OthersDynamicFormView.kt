/*
 * Declares the callbacks a screen implements so that OthersDynamicFormViewRenderer can draw the
 * form, pickup and delivery locations, pricing, the primary button, and task creation progress.
 */
package `in`.calteria.revampedothers.views

import `in`.calteria.checkout.pojo.AgeConsentDetailsBlockerData
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.others.http.GetPricingResponse
import `in`.calteria.revampedothers.http.OthersFormResponse

interface OthersDynamicFormView {
	fun showFormLoading()

	fun renderDynamicForm(formData: OthersFormResponse)

	fun showFormFetchingFailed(error: ServerErrorResponse.ServerError? = null)

	fun showDelivery(location: RedefinedLocation)

	fun clearDelivery()

	fun showPickup(location: RedefinedLocation)

	fun clearPickup()

	/**
	 * The renderer passes true only when the model asks to scroll and autoScrollToInvoice is not
	 * false.
	 */
	fun renderPricingFetchedSuccessful(response: GetPricingResponse, scrollToEnd: Boolean = false)

	fun renderPricingFetchFailed(error: ServerErrorResponse.ServerError?)

	fun showPricingFetching()

	fun hidePricing()

	fun showSignInButton()

	fun showPayNowButton()

	fun showProceedButton()

	/**
	 * The text may be null when the form data, its page properties or buttonText are absent.
	 */
	fun showCreateTaskButton(text: String?)

	fun enablePrimaryActionButton()

	fun disablePrimaryActionButton()

	fun showCreatingTask()

	/**
	 * Receives the model's createTasksErrorShown flag along with the error.
	 */
	fun createTaskFailed(error: ServerErrorResponse.ServerError?, shown: Boolean)

	fun showAgeConsentBlocker(it: AgeConsentDetailsBlockerData)
}
