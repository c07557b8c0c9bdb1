/*
 * Holds the confirm-order screen's immutable state: the screen data, the user's instructions, the
 * status and known server error for both the pricing call and the create-task call, two flags and
 * an optional list of nearby addresses. Every update method returns a changed copy, so a caller
 * must keep the returned value, because the receiver itself never changes. The class is parcelled
 * by hand. writeToParcel and Creator.createFromParcel walk the same fields in the same order, with
 * a 1/0 marker before each nullable value, so adding or reordering a field means changing both
 * sides together.
 */
package `in`.calteria.others.confirmorder

import android.os.Parcel
import android.os.Parcelable
import com.calteria.faq.NetworkRequestStatus
import com.calteria.pojo.checkout.NearByAddress
import com.calteria.pojo.sku.requests.Product
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.others.Invoice
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.others.http.PricingItem
import `in`.calteria.pillion.architecture.State
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

/**
 * nearByAddress defaults to null, which is why INITIAL can leave it out.
 */
data class ConfirmOrderState(val screenData: ConfirmOrderScreenData,
                             val userInstructions: String,
                             val pricingApiNetworkStatus: NetworkRequestStatus?,
                             val pricingApiKnownServerError: ServerError?,
                             val createTaskApiNetworkStatus: NetworkRequestStatus?,
                             val createTaskKnownServerError: ServerError?,
                             val enable_upfront_pricing : Boolean,
                             val needMoreAddressDetails: Boolean,
                             val nearByAddress: List<NearByAddress>? = null) : Parcelable, State {

    /**
     * Zero marks that the parcelled contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun updateUserInstructions(userInstructions: String) = copy(userInstructions = userInstructions)

    /**
     * The nested copy replaces only deliverLocation and keeps every other field of screenData.
     */
    fun updateOrderDeliverLocation(deliverLocation: RedefinedLocation) = copy(screenData =
    screenData.copy(deliverLocation = deliverLocation))

    fun updateInvoiceInScreenData(invoice: Invoice) = copy(screenData = screenData.copy(invoice = invoice))

    fun updateMetaStringInScreenData(metaString: String?) = copy(screenData =
    screenData.copy(metaString = metaString))

    /**
     * Only the status changes here, so an error stored by an earlier failure stays in
     * pricingApiKnownServerError until the next getPricingFailure overwrites it.
     */
    fun getPricingInFlight() = copy(
            pricingApiNetworkStatus = NetworkRequestStatus.IN_FLIGHT)

    fun getPricingSuccessful() = copy(
            pricingApiNetworkStatus = NetworkRequestStatus.SUCCEEDED)

    /**
     * Passing null here clears any error kept from an earlier failure while the status still
     * becomes FAILED.
     */
    fun getPricingFailure(serverError : ServerError?) = copy(pricingApiNetworkStatus = NetworkRequestStatus.FAILED,
            pricingApiKnownServerError = serverError)

    fun getCreateTaskInFlight() = copy(createTaskApiNetworkStatus = NetworkRequestStatus.IN_FLIGHT)

    fun getCreateTaskSuccessful() = copy(createTaskApiNetworkStatus =
    NetworkRequestStatus.SUCCEEDED)

    fun getCreateTaskFailed(serverError : ServerError?) =
            copy(createTaskApiNetworkStatus = NetworkRequestStatus.FAILED,
                    createTaskKnownServerError = serverError)
    fun updatePickupLocation(pickupLocation: RedefinedLocation) =
            copy(screenData = screenData.copy(pickupLocation = pickupLocation))

    /**
     * Replaces the whole screen data, so any earlier location, invoice or item updates are lost
     * unless the new value carries them.
     */
    fun updateScreenData(screenData: ConfirmOrderScreenData) =
            copy(screenData = screenData)
    fun getPricingNetworkCancelled() = copy(pricingApiNetworkStatus =
    NetworkRequestStatus.CANCELLED)

    fun getCreateTaskNetworkCancelled() = copy(createTaskApiNetworkStatus =
    NetworkRequestStatus.CANCELLED)

    fun updateUpfrontPricingBoolean (upfrontPricingBoolean:Boolean)=copy(enable_upfront_pricing = upfrontPricingBoolean)

    fun updateItemList(todos : List<Product>)=copy(screenData = screenData.copy(todos = todos))

    fun updateAddMoreAddressDetails(needMoreAddressDetails:Boolean)=copy(needMoreAddressDetails = needMoreAddressDetails)

    fun updateNearByAddress(nearByAddress: List<NearByAddress>?)=copy(nearByAddress = nearByAddress)

    /**
     * The flags argument is not used, and nested objects are always written with flags 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        screenData.writeToParcel(parcel, 0)
        parcel.writeString(userInstructions)
        // An enum is written as its name after a presence marker. For example, IN_FLIGHT writes 1
        // and then "IN_FLIGHT", which the creator turns back with valueOf, while null writes only
        // 0.
        if (pricingApiNetworkStatus != null) {
            parcel.writeInt(1)
            parcel.writeString(pricingApiNetworkStatus.name)
        } else {
            parcel.writeInt(0)
        }
        if (pricingApiKnownServerError != null) {
            parcel.writeInt(1)
            pricingApiKnownServerError.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (createTaskApiNetworkStatus != null) {
            parcel.writeInt(1)
            parcel.writeString(createTaskApiNetworkStatus.name)
        } else {
            parcel.writeInt(0)
        }
        if (createTaskKnownServerError != null) {
            parcel.writeInt(1)
            createTaskKnownServerError.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Booleans go out as ints, 1 for true and 0 for false, and are read back as "not zero".
        parcel.writeInt(if (enable_upfront_pricing) 1 else 0)
        parcel.writeInt(if (needMoreAddressDetails) 1 else 0)
        // A null list writes just 0, while an empty list writes 1 and then a size of 0, so reading
        // back keeps null and empty apart.
        if (nearByAddress != null) {
            parcel.writeInt(1)
            parcel.writeInt(nearByAddress.size)
            nearByAddress.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        /**
         * Starts with empty instructions, all four statuses and errors null, both flags false and
         * nearByAddress null.
         */
        val INITIAL = ConfirmOrderState(ConfirmOrderScreenData(emptyList(), emptyList(),
                Invoice(emptyList(),PricingItem("","","Partner Delivery Charges",null,null,null,null)),RedefinedLocation(null, null, null,
                1.0, 2.0, "", null, null, null, null, null, null,
                false, null,null,null,null,null),null,0.0,"","","","",null,false,false,false,null,null,null)
                ,"", null, null, null, null,false,false)

        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmOrderState> = ConfirmOrderState.Creator()
    }

    class Creator : Parcelable.Creator<ConfirmOrderState> {
        /**
         * Kotlin evaluates constructor arguments from left to right, which makes these reads
         * follow the same order as writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ConfirmOrderState {
            return ConfirmOrderState(
                    ConfirmOrderScreenData.createFromParcel(parcel),
                    parcel.readString(),
                    (if (parcel.readInt() != 0) NetworkRequestStatus.valueOf(parcel.readString()) else null),
                    (if (parcel.readInt() != 0) parcelableCreator<ServerError>().createFromParcel(parcel) else null),
                    (if (parcel.readInt() != 0) NetworkRequestStatus.valueOf(parcel.readString()) else null),
                    (if (parcel.readInt() != 0) parcelableCreator<ServerError>().createFromParcel(parcel) else null),
                    (parcel.readInt() != 0),
                    (parcel.readInt() != 0),
                    (if (parcel.readInt() != 0) ArrayList<NearByAddress>().apply {
                        // The range bound is evaluated once, so the size is read a single time
                        // before the elements. A size of 2 reads two NearByAddress records.
                        for (i in 0 until parcel.readInt()) {
                            this.add(NearByAddress.CREATOR.createFromParcel(parcel))
                        }
                    } else{
                        null
            }))
        }


        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<ConfirmOrderState?> {
            return Array(size) { null }
        }
    }
}
