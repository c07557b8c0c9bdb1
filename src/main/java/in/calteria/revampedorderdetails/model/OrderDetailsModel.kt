/*
 * Holds the immutable state of the order details screen, and every transition returns a copy, so
 * callers must keep the returned value. fetchOrderDetails moves the state to IN_FLIGHT.
 * domainModel or updateDomainModel then moves it to SUCCESS with the loaded data, while
 * orderDetailApiFailure moves it to FAILURE, drops the data and keeps the error. The show* methods
 * turn apiState, widgets and error into view flags. writeToParcel and CREATOR must handle the
 * fields in the same order.
 */
package `in`.calteria.revampedorderdetails.model

import android.os.Parcel
import android.os.Parcelable

import com.calteria.activities.ChatApplication

import `in`.core.welvozo.base.BaseLiveDomainModel
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.dunzocashpage.referral.AsyncOp.FAILURE
import `in`.calteria.dunzocashpage.referral.AsyncOp.IDLE
import `in`.calteria.dunzocashpage.referral.AsyncOp.IN_FLIGHT
import `in`.calteria.dunzocashpage.referral.AsyncOp.SUCCESS
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.revampedorderdetails.api.OrderDetailRequest

import `in`.core.welvozo.base.BaseLiveModel

/**
 * A new instance starts from getInitialModel with apiState IDLE, no domain model and no error.
 */
data class OrderDetailsModel(
    val apiState: AsyncOp = IDLE,
    val taskId: String,
    val orderDetailsScreenData: OrderDetailsScreenData,
    val domainModel: OrderDetailDomainModel? = null,
    val orderDetailApiError: Throwable? = null,
    val widgetIdWithPendingLoader: String? = null,
    val source: String
) : Parcelable, BaseLiveModel<OrderDetailsModel> {

    fun domainModel(domainModel: OrderDetailDomainModel) =
        copy(apiState = SUCCESS, domainModel = domainModel)

    fun fetchOrderDetails() =
        copy(apiState = IN_FLIGHT)
    
    /**
     * The map is rebuilt on each read, so changes made to the returned map are not kept.
     */
    val eventMeta: Map<String, String>
        get() {
            val eventMeta = HashMap<String, String>()
            // The domain model's entries go in first, so the three keys set below replace any
            // entries of the same name.
            domainModel?.eventMeta?.let { eventMeta.putAll(it) }
            eventMeta["source_page"] = source
            eventMeta["session_id"] = ChatApplication.userSessionId
            eventMeta["task_id"] = taskId
            return eventMeta
        }

    fun orderDetailApiFailure(e: Throwable?) =
        copy(apiState = AsyncOp.FAILURE, domainModel = null, orderDetailApiError = e)

    val orderDetailRequest
        get() = OrderDetailRequest(taskId)

    fun isValid(): Boolean {
        // Does not look at apiState, so stale widgets kept in domainModel still count as valid.
        domainModel?.apply { if (isNotNullAndNotEmpty(widgets)) return true }
        return false
    }

    fun showSuccess(): Boolean {
        if (apiState == SUCCESS) {
            domainModel?.apply { if (isNotNullAndNotEmpty(widgets)) return true }
        }
        return false
    }

    fun showLoading(): Boolean {
        if (apiState == IN_FLIGHT) {
            return true
        }
        return false
    }

    /**
     * An IN_FLIGHT state never shows an error and FAILURE always does. Any other state shows an
     * error unless widgets are non-empty and no error is stored, so the initial IDLE model with a
     * null domainModel returns true.
     */
    fun showError(): Boolean {
        if (apiState == IN_FLIGHT) {
            return false
        }
        if (apiState == FAILURE) {
            return true
        }
        domainModel?.apply { if (!widgets.isNullOrEmpty() && orderDetailApiError== null) return false}
        return true
    }

    /**
     * This replaces the whole screenState and does nothing when domainModel is null.
     */
    fun updateBottomSheetShownStatus(bottomSheetShown: Boolean) =
        copy(domainModel = domainModel?.copy(screenState = OrderDetailsScreenState(bottomSheetShown)))

    fun updateAlcoholBottomSheetStatus(showAlcoholBottomSheet: Boolean) =
        copy(orderDetailsScreenData = orderDetailsScreenData.copy(showAlcoholBottomSheet = showAlcoholBottomSheet))

    /**
     * A null screenState counts as not shown, so a bottom sheet that is present appears until
     * updateBottomSheetShownStatus(true) is called.
     */
    fun showBottomSheet(): Boolean =
        domainModel?.run {
            bottomSheet != null && screenState?.bottomSheetShown != true
        } ?: false

    fun updatePendingLoaderWidgetId(widgetId: String?) =
        copy(widgetIdWithPendingLoader = widgetId)

    /**
     * An int flag of 0 or 1 comes before domainModel so the reader knows whether to read it. The
     * reader in CREATOR must follow this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiState.name)
        parcel.writeString(taskId)
        orderDetailsScreenData.writeToParcel(parcel, flags)
        if (domainModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            domainModel.writeToParcel(parcel, flags)
        }
        // The error goes through Java serialization, so the Throwable and its contents must be
        // serializable for the write to succeed.
        parcel.writeSerializable(orderDetailApiError)
        parcel.writeString(widgetIdWithPendingLoader)
        parcel.writeString(source)
    }

    override fun describeContents() = 0

    override fun fetchDomainModel(): BaseLiveDomainModel? {
        return domainModel
    }

    /**
     * The cast throws ClassCastException if a BaseLiveDomainModel of another subtype is passed in.
     */
    override fun updateDomainModel(domainModel: BaseLiveDomainModel): OrderDetailsModel {
        return copy(apiState = SUCCESS, domainModel = domainModel as OrderDetailDomainModel)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsModel> =
            object : Parcelable.Creator<OrderDetailsModel> {
                // The enum is rebuilt from its name. The !! reads throw if the parcel was not
                // written by writeToParcel above.
                override fun createFromParcel(parcel: Parcel) = OrderDetailsModel(
                    apiState = AsyncOp.valueOf(parcel.readString()!!),
                    taskId = parcel.readString()!!,
                    orderDetailsScreenData = OrderDetailsScreenData.CREATOR.createFromParcel(parcel),
                    domainModel = if (parcel.readInt() == 0) null else OrderDetailDomainModel.CREATOR.createFromParcel(parcel),
                    orderDetailApiError = parcel.readSerializable() as Throwable?,
                    widgetIdWithPendingLoader = parcel.readString(),
                    source = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<OrderDetailsModel?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * taskId and source are copied from the screen data, so they stay equal to its taskId and
         * sourcePageEvent.
         */
        fun getInitialModel(orderDetailsScreenData: OrderDetailsScreenData) = OrderDetailsModel(
            taskId = orderDetailsScreenData.taskId,
            orderDetailsScreenData = orderDetailsScreenData,
            source = orderDetailsScreenData.sourcePageEvent
        )
    }

}
