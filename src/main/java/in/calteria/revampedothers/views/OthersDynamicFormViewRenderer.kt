/*
 * Turns an OthersModel snapshot into OthersDynamicFormView calls, driven by the state of three
 * async operations. While the form fetch is in flight or has failed, only loading or the error is
 * shown, and any other non-success state draws nothing. Once the form is fetched, the form is
 * rendered first, then the addresses, button state and label, then pricing, and finally task
 * creation progress.
 */
package `in`.calteria.revampedothers.views

import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.revampedothers.OthersModel

class OthersDynamicFormViewRenderer(private val view: OthersDynamicFormView) {
	fun render(model: OthersModel) {
		when (model.fetchFormAsyncOp) {
			AsyncOp.IN_FLIGHT -> view.showFormLoading()
			AsyncOp.SUCCESS -> afterFormFetchedFromServer(model, view)
			AsyncOp.FAILURE -> view.showFormFetchingFailed(model.formFetchError)
			else -> {
			}
		}
	}

	private fun afterFormFetchedFromServer(model: OthersModel, view: OthersDynamicFormView) {
		// The !! assumes formData is set whenever the fetch has succeeded.
		view.renderDynamicForm(model.formData!!)

		if (model.pickupAddress == null)
			view.clearPickup()
		else view.showPickup(model.pickupAddress)

		if (model.deliverAddress == null)
			view.clearDelivery()
		else view.showDelivery(model.deliverAddress)

		handlePrimaryActionButtonStatus(model, model.pricingAsyncOp, view)

		handlePrimaryActionButtonCTAText(model, view)

		when (model.pricingAsyncOp) {
			AsyncOp.IN_FLIGHT -> view.showPricingFetching()
			AsyncOp.SUCCESS -> {
				if (model.doesAllMandatoryFieldsExist())
					view.renderPricingFetchedSuccessful(
							model.pricingResponse!!,
							model.scrollToEnd && (model.formData.pageProperties.autoScrollToInvoice ?: true))
				else view.hidePricing()
			}
			AsyncOp.FAILURE -> view.renderPricingFetchFailed(model.pricingError)
			else -> {
			}
		}

		// SUCCESS and IDLE leave task creation UI untouched.
		when (model.createTaskAsyncOp) {
			AsyncOp.IN_FLIGHT -> view.showCreatingTask()
			AsyncOp.FAILURE -> view.createTaskFailed(model.createTaskError, model.createTasksErrorShown)
			else -> {
			}
		}
	}

	private fun handlePrimaryActionButtonCTAText(model: OthersModel, view: OthersDynamicFormView) {
		// Guests see sign-in once the form is complete and proceed before that. Other users see
		// pay-now under upfront pricing and the form's button text otherwise.
		if (model.guestUser) {
			if (model.doesAllMandatoryFieldsExist())
				view.showSignInButton()
			else view.showProceedButton()
		} else {
			if (model.enableUpfrontPricing) view.showPayNowButton()
			else view.showCreateTaskButton(model.formData?.pageProperties?.buttonText)
		}
	}

	private fun handlePrimaryActionButtonStatus(
			model: OthersModel, op: AsyncOp,
			view: OthersDynamicFormView,
	) {
		// For guests the button depends only on the fields, and the pricing state is ignored.
		if (model.guestUser) {
			if (model.doesAllMandatoryFieldsExist())
				view.enablePrimaryActionButton()
			else view.disablePrimaryActionButton()
		} else {
			when (op) {
				AsyncOp.SUCCESS -> {
					if (model.doesAllMandatoryFieldsExist())
						// When the age blocker is shown, the button is neither enabled nor
						// disabled, so it keeps its previous state.
						if (model.shouldShowAgeBlocker())
							view.showAgeConsentBlocker(model.ageConsentBlockerDetails!!.ageConsentDetailsBlockerData!!)
						else view.enablePrimaryActionButton()
					else view.disablePrimaryActionButton()
				}
				AsyncOp.IDLE, AsyncOp.IN_FLIGHT, AsyncOp.FAILURE -> {
					view.disablePrimaryActionButton()
				}
			}
		}
	}
}
