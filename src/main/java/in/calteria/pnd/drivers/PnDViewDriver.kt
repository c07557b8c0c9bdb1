/*
 * Maps a PnDState onto a PnDView with no state of its own, so every render recomputes all view
 * calls from the given state. render runs a fixed sequence of helpers, each turning one slice of
 * state into show, hide, enable or disable calls. The address helpers gate the form in steps: a
 * pickup enables delivery, and a delivery enables package contents. One progress indicator is
 * shared by the pricing and order-confirm calls.
 */
package `in`.calteria.pnd.drivers

import com.calteria.pojo.checkout.SavingsBanner
import `in`.core.checkout.model.DeliveryRequestCheckData
import `in`.calteria.checkout.pojo.TippingData
import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.pillion.architecture.ViewDriver
import `in`.calteria.pnd.PnDState
import `in`.calteria.pnd.PnDView
import `in`.calteria.pnd.http.GetPndPricingResponse
import `in`.calteria.pnd.http.OtpWidgetData
import `in`.calteria.pnd.http.PndContact

class PnDViewDriver : ViewDriver<PnDView, PnDState> {
    /**
     * Guest mode looks only at form validity, and logged-in users only at pricing state and
     * requiresPayment.
     */
    private fun handlePrimaryActionButton(
        view: PnDView,
        pricingNetworkState: NetworkCallState?,
        requiresPayment: Boolean,
        guestMode: Boolean,
        isValid: Boolean
    ) {
        if (guestMode) {
            handlePrimaryActionButtonForGuest(view, isValid)
        } else {
            handlePrimaryActionButtonForLoggedInUser(view, pricingNetworkState, requiresPayment)
        }
    }

    private fun handlePrimaryActionButtonForGuest(view: PnDView, isValid: Boolean) {
        if (isValid) {
            view.enablePrimaryActionButton()
            view.showSignButton()
        } else {
            view.disablePrimaryActionButton()
            view.showProceedButton()
        }
    }

    private fun handlePrimaryActionButtonForLoggedInUser(
        view: PnDView,
        pricingNetworkState: NetworkCallState?,
        requiresPayment: Boolean
    ) {
        // Only a SUCCEEDED pricing call enables the button; IN_FLIGHT, FAILED or null leave the
        // default button disabled. For example, SUCCEEDED with requiresPayment true shows an
        // enabled pay-now button.
        if (pricingNetworkState == NetworkCallState.SUCCEEDED) {
            if (requiresPayment) view.showPayNowButton() else view.showConfirmOrderButton()
            view.enablePrimaryActionButton()
        } else {
            view.showDefaultPrimaryActionButton()
            view.disablePrimaryActionButton()
        }
    }

    /**
     * With a null address no show call is made, and package contents are disabled.
     */
    private fun renderDeliveryAddress(view: PnDView, deliveryAddress: RedefinedLocation?, deliveryContact: PndContact?) {
        if (deliveryAddress != null) {
            view.showDeliveryAddress(deliveryAddress, deliveryContact)
        }
        if(deliveryAddress!=null){
            view.enablePackageContents()
        }else{
            view.disablePackageContents()
        }
    }

    /**
     * A succeeded pricing call hides progress unless an order is in flight. The second when
     * re-shows progress for an in-flight order even after a FAILED pricing hid it. Null or other
     * states leave the indicator untouched.
     */
    private fun renderNetworkStates(view: PnDView, pricingNetworkState: NetworkCallState?, orderNetworkCallState: NetworkCallState?) {

        when (pricingNetworkState) {
            NetworkCallState.IN_FLIGHT -> {
                view.showNetworkRequestProgress()
                view.hideGetPricingFailedError()
            }
            NetworkCallState.SUCCEEDED -> {
                when {
                    orderNetworkCallState == NetworkCallState.IN_FLIGHT -> {
                        // retain progress
                    }
                    else -> view.hideNetworkRequestProgress()
                }
            }
            NetworkCallState.FAILED -> {
                view.hideNetworkRequestProgress()
            }
            else -> {}
        }
        when (orderNetworkCallState) {
            NetworkCallState.IN_FLIGHT ->
                view.showNetworkRequestProgress()
            else -> {}
        }
    }

    /**
     * Without a pickup, the pickup field is enabled and delivery disabled. With one, delivery is
     * enabled and pickup's enabled state is not changed here.
     */
    private fun renderPickupAddress(view: PnDView, pickupAddress: RedefinedLocation?, pickupContact: PndContact?) {
        pickupAddress?.let {
            view.showPickupAddress(it, pickupContact)
        }
        if (pickupAddress != null) {
            view.enableDeliveryAddress()
        } else {
            view.enablePickupAddress()
            view.disableDeliveryAddress()
        }
    }

    /**
     * Total, invoice and delivery-type widget appear only together, keyed on totalAmount; pricing
     * may still be null.
     */
    private fun renderPricing(view: PnDView, totalAmount: GetPndPricingResponse.TotalAmount?, pricing: List<List<GetPndPricingResponse.Pricing>>?, strikedText: String?, savingsBanner: SavingsBanner?, deliveryTypeCheck: DeliveryRequestCheckData?) {
        if (totalAmount != null) {
            view.showTotalAmount(totalAmount, strikedText)
            view.showInvoice(pricing, totalAmount, savingsBanner)
            view.showDeliveryTypeWidget(deliveryTypeCheck)
        } else {
            view.hideInvoiceRelatedData()
        }
    }

    /**
     * An empty list makes no view call, so nothing is hidden here.
     */
    private fun renderSelectedPackageContents(view: PnDView, selectedPackageContents: List<String>) {
        if (selectedPackageContents.isNotEmpty()) {
            view.showSelectedPackageContents(selectedPackageContents)
        }
    }

    /**
     * renderSnackBarOnAddressChange runs after renderNetworkStates, so it can hide the pricing
     * error whenever an address is missing.
     */
    override fun render(view: PnDView, state: PnDState) {
        renderPickupAddress(view, state.pickupAddress, state.pickupContact)
        renderDeliveryAddress(view, state.deliveryAddress, state.deliveryContact)
        renderSelectedPackageContents(view, state.selectedPackageContents)
        renderNetworkStates(view, state.pricingNetworkState, state.confirmOrderNetworkState)
        handlePrimaryActionButton(view, state.pricingNetworkState, state.requiresPayment, state.guestMode, state.isValid())
        renderPricing(view, state.totalAmount, state.pricing, state.totalAmountStrikedText, state.savingsBanner, state.deliveryRequestCheck)
        renderOfferPrice(view, state.offerText)
        view.renderInvoiceIdError(state.invalidInvoiceId)
        renderTippingLayout(view, state.tippingData)
        renderOtpWidget(view, state.otpWidgetData)
        renderSnackBarOnAddressChange(view, state.pickupAddress, state.deliveryAddress)
    }

    /**
     * The offer, OTP and tipping helpers pass nullable values to the view unchanged, null
     * included.
     */
    private fun renderOfferPrice(view: PnDView, offerText: String?) {
        view.showOfferText(offerText)
    }

    private fun renderOtpWidget(view: PnDView, otpWidgetData: OtpWidgetData?) {
        view.showOtpWidget(otpWidgetData)
    }

    private fun renderSnackBarOnAddressChange(view: PnDView, pickupAddress: RedefinedLocation?, deliveryAddress: RedefinedLocation?) {
        // With both addresses present this leaves the pricing error as it is.
        if (pickupAddress == null || deliveryAddress == null) view.hideGetPricingFailedError()
    }

    private fun renderTippingLayout(view: PnDView, tippingData: TippingData?) {
        view.showTippingWidget(tippingData)
    }
}
