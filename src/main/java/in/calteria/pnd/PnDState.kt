/*
 * Holds the state of an order that moves package contents from a pickup address to a delivery
 * address, together with the pricing, order-confirmation, tipping and OTP data that follow from
 * it. Every transition returns a modified copy rather than mutating, so callers must keep the
 * returned value. The usual sequence is to set the addresses and contents, check isValid, mark
 * pricing in flight, and then apply a pricing success or failure before driving the confirm-order
 * states. Some transitions also write to DunzoPreferences or UserSession, so they have effects
 * beyond the returned copy.
 */
package `in`.calteria.pnd

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.checkout.SavingsBanner
import com.calteria.utils.UserSession

import `in`.core.checkout.model.DeliveryRequestCheckData
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.checkout.pojo.TippingData
import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.pnd.http.GetPndPricingResponse
import `in`.calteria.pnd.http.OtpWidgetData
import `in`.calteria.pnd.http.PndContact

import preferences.DunzoPreferences

import kotlinx.parcelize.Parcelize


@Parcelize
data class PnDState(
    val pickupAddress: RedefinedLocation?,
    val pickupContact: PndContact?,
    val deliveryAddress: RedefinedLocation?,
    val deliveryContact: PndContact?,
    val selectedPackageContents: List<String> = emptyList(),
    val estimatedValue: Int = 0,
    val instruction: String? = null,
    val pricingNetworkState: NetworkCallState? = null,
    val totalAmount: GetPndPricingResponse.TotalAmount? = null,
    val pricing: List<List<GetPndPricingResponse.Pricing>> = emptyList(),
    val confirmOrderNetworkState: NetworkCallState? = null,
    val requiresPayment: Boolean = false,
    val metaString: String? = null,
    val offerText: String? = null,
    val totalAmountStrikedText: String? = null,
    val redoGetPricingApiCall: Boolean? = null,
    val invoiceId: String?,
    val invalidInvoiceId: Boolean?,
    val savingsBanner: SavingsBanner? = null,
    val deliveryRequestCheck: DeliveryRequestCheckData? = null,
    val tippingData: TippingData? = null,
    val isSecureOtpEnabled: Boolean = false,
    val otpWidgetData: OtpWidgetData? = null,
    val guestMode: Boolean = false,
) : Parcelable {

    /**
     * Wraps the single instruction in a one-element list. Because setInstruction stores blank text
     * as null, that path yields null here rather than a list holding an empty string.
     */
    val specialInstructionsList: List<String>?
        get() = if (instruction == null) null else listOf(instruction)

    companion object {
        // Starting state with no addresses or contacts. Both network states are null here, not
        // IDLE as the clear methods set them, and invalidInvoiceId is false.
        val NO_PICKUP_DELIVERY = PnDState(
            pickupAddress = null,
            pickupContact = null,
            deliveryAddress = null,
            deliveryContact = null,
            invoiceId = null,
            invalidInvoiceId = false
        )

        // Builds a state from stored selections. No invoice or pricing is carried over, and
        // invalidInvoiceId starts as false.
        fun fromDB(
            pickup: RedefinedLocation?,
            drop: RedefinedLocation? = null,
            pickupContact: PndContact? = null,
            dropContact: PndContact? = null,
            selectedPackageContents: List<String>,
            instructions: String?
        ) = PnDState(
            pickupAddress = pickup,
            pickupContact = pickupContact,
            deliveryAddress = drop,
            deliveryContact = dropContact,
            selectedPackageContents = selectedPackageContents,
            instruction = instructions,
            invoiceId = null,
            invalidInvoiceId = false
        )

        // Unlike fromDB, both addresses are non-null, so the result passes isValid whenever
        // selectedPackageContents is non-empty. The instruction stays null.
        fun withRepeat(
            pickup: RedefinedLocation,
            pickupContact: PndContact?,
            drop: RedefinedLocation,
            dropContact: PndContact?,
            selectedPackageContents: List<String>
        ) = PnDState(
            pickupAddress = pickup,
            pickupContact = pickupContact,
            deliveryAddress = drop,
            deliveryContact = dropContact,
            selectedPackageContents = selectedPackageContents,
            invoiceId = null,
            invalidInvoiceId = false
        )
    }

    /**
     * Contacts, estimatedValue and instruction are not checked. Only both addresses and at least
     * one content entry are required.
     */
    fun isValid(): Boolean = pickupAddress != null &&
            deliveryAddress != null &&
            selectedPackageContents.isNotEmpty()

    /**
     * Same checks as isValid, plus pricing must currently be IN_FLIGHT. It turns false once
     * pricing is SUCCEEDED, FAILED, IDLE or null.
     */
    fun isValidRetry(): Boolean = pickupAddress != null &&
            deliveryAddress != null &&
            selectedPackageContents.isNotEmpty() &&
            pricingNetworkState == NetworkCallState.IN_FLIGHT

    /**
     * Empty or whitespace-only text, for example "  ", is stored as null, which also makes
     * specialInstructionsList null.
     */
    fun setInstruction(instruction: String): PnDState = copy(
        instruction = if (instruction.isBlank()) null else instruction
    )

    /**
     * Replaces the address and contact together. Pricing fields are left as they are until a new
     * pricing result is applied.
     */
    fun selectPickupAddress(pickupAddress: RedefinedLocation, contact: PndContact?): PnDState = copy(
        pickupAddress = pickupAddress,
        pickupContact = contact
    )

    /**
     * The location may be null, but passing null only clears the address and contact; unlike
     * clearDropAddress, it does not reset pricing.
     */
    fun selectDeliveryAddress(location: RedefinedLocation?, contact: PndContact?): PnDState = copy(
        deliveryAddress = location,
        deliveryContact = contact
    )

    /**
     * Replaces the whole list rather than merging with the previous selection.
     */
    fun selectPackageContents(packageContents: List<String>): PnDState = copy(
        selectedPackageContents = packageContents
    )

    /**
     * Only the network state changes; the previous totalAmount and pricing remain visible.
     */
    fun getPricingInFlight(): PnDState = copy(pricingNetworkState = NetworkCallState.IN_FLIGHT)

    fun getPricingFailed(): PnDState = copy(pricingNetworkState = NetworkCallState.FAILED)

    /**
     * Both branches build the same copy except for deliveryRequestCheck: a stored choice in
     * preferences overrides the response's selectedState. For example, a stored true with a
     * response of false gives true. requiresPayment is true only when nextAction equals exactly
     * "payment_page". A null deliveryRequestCheckData leaves deliveryRequestCheck null either way.
     */
    fun getPricingSuccessful(
        invoiceId: String,
        totalAmount: GetPndPricingResponse.TotalAmount,
        pricing: List<List<GetPndPricingResponse.Pricing>>,
        metaString: String,
        nextAction: String,
        offerText: String? = null,
        totalAmountStrikedText: String?,
        savingsBanner: SavingsBanner?,
        deliveryRequestCheckData: DeliveryRequestCheckData? = null,
        preferences: DunzoPreferences,
        tippingData: TippingData?,
        otpWidgetData: OtpWidgetData? = null
    ) = preferences.getDeliveryTypeRequestSelected().let { savedState ->
        // No stored choice yet: remember the one from the response
        if (savedState == null) {
            preferences.setDeliveryTypeRequestSelected(deliveryRequestCheckData?.selectedState)
            // The response's own selectedState is kept unchanged in this branch.
            copy(
                pricingNetworkState = NetworkCallState.SUCCEEDED,
                totalAmount = totalAmount,
                pricing = pricing,
                requiresPayment = nextAction == "payment_page",
                metaString = metaString,
                offerText = offerText,
                totalAmountStrikedText = totalAmountStrikedText,
                invoiceId = invoiceId,
                invalidInvoiceId = false,
                savingsBanner = savingsBanner,
                deliveryRequestCheck = deliveryRequestCheckData,
                tippingData = tippingData,
                otpWidgetData = otpWidgetData
            )
        } else {
            // Only selectedState is replaced; the other response fields in
            // deliveryRequestCheckData are kept.
            copy(
                pricingNetworkState = NetworkCallState.SUCCEEDED,
                totalAmount = totalAmount,
                pricing = pricing,
                requiresPayment = nextAction == "payment_page",
                metaString = metaString,
                offerText = offerText,
                totalAmountStrikedText = totalAmountStrikedText,
                invoiceId = invoiceId,
                invalidInvoiceId = false,
                savingsBanner = savingsBanner,
                deliveryRequestCheck = deliveryRequestCheckData?.copy(selectedState = savedState),
                tippingData = tippingData,
                otpWidgetData = otpWidgetData
            )
        }
    }

    /**
     * Only the confirm-order state changes; pricing and invoice fields stay as they are.
     */
    fun confirmOrderInFlight(): PnDState = copy(
        confirmOrderNetworkState = NetworkCallState.IN_FLIGHT
    )

    fun confirmOrderFailed(): PnDState = copy(
        confirmOrderNetworkState = NetworkCallState.FAILED
    )

    fun confirmOrderSuccessful(): PnDState = copy(
        confirmOrderNetworkState = NetworkCallState.SUCCEEDED
    )

    /**
     * Removes the delivery side, resets both network states to IDLE and clears the pricing
     * outputs. invoiceId, metaString, requiresPayment and redoGetPricingApiCall are kept, and
     * invalidInvoiceId becomes null rather than false. The pickup side is untouched.
     */
    fun clearDropAddress(): PnDState = copy(
        deliveryAddress = null,
        deliveryContact = null,
        totalAmount = null,
        pricing = emptyList(),
        pricingNetworkState = NetworkCallState.IDLE,
        confirmOrderNetworkState = NetworkCallState.IDLE,
        offerText = null,
        totalAmountStrikedText = null,
        invalidInvoiceId = null,
        savingsBanner = null,
        deliveryRequestCheck = null,
        tippingData = null,
        otpWidgetData = null
    )

    /**
     * Mirror of clearDropAddress for the pickup side; the delivery address and contact are kept.
     */
    fun clearPickupAddress(): PnDState = copy(
        pickupAddress = null,
        pickupContact = null,
        totalAmount = null,
        pricing = emptyList(),
        pricingNetworkState = NetworkCallState.IDLE,
        confirmOrderNetworkState = NetworkCallState.IDLE,
        offerText = null,
        totalAmountStrikedText = null,
        invalidInvoiceId = null,
        savingsBanner = null,
        deliveryRequestCheck = null,
        tippingData = null,
        otpWidgetData = null
    )

    /**
     * The value is stored as given, with no range check.
     */
    fun setEstimatedValue(estimatedValue: Int) = copy(estimatedValue = estimatedValue)
    /**
     * Accepts null, the same value the clear methods set.
     */
    fun setInvalidInvoiceId(value: Boolean?) = copy(invalidInvoiceId = value)

    /**
     * Writes the choice to UserSession first, even when no in-state data ends up updated.
     */
    fun setDeliveryRequestCheckData(isSelected: Boolean): PnDState {
        UserSession.getInstance().setDeliveryTypeRequestSelected(isSelected)
        // Data is kept only when requestKey is non-null and not blank. With requestKey "", for
        // example, deliveryRequestCheck becomes null rather than just ignoring the selection.
        val data = deliveryRequestCheck?.takeIf { deliveryRequestCheck.requestKey.isNullOrBlank().not() }?.copy(
            selectedState = isSelected
        )
        return copy(deliveryRequestCheck = data)
    }

    fun setGuestMode(guestMode: Boolean) = copy(guestMode = guestMode)

    /**
     * Stores the option in UserSession. If tippingData is null it stays null, so only the session
     * changes. A null option clears the selection inside existing tippingData.
     */
    fun setTippingTypeData(selectedTipOption: SelectedTipOption?): PnDState {
        UserSession.getInstance().setSelectedTipOption(selectedTipOption)
        return copy(tippingData = tippingData?.copy(selectedTipOption = selectedTipOption))
    }

    /**
     * Only the flag changes; otpWidgetData is left as it is.
     */
    fun setSecureOtpState(isEnabled: Boolean): PnDState {
        return copy(isSecureOtpEnabled = isEnabled)
    }
}
