/*
 * Holds the order detail screen's state (event metadata, widget lists, sticky widgets, header,
 * optional screen state and bottom sheet) and moves it through an Android Parcel. writeToParcel
 * and Creator.createFromParcel mirror each other field by field. Each nullable field is preceded
 * by a 0/1 presence flag, and each list or map by its size. fromOrderDetailsResponse builds an
 * instance from a response, storing a separate copy of the latest widgets as oldList, which
 * getWelvoZo returns.
 */
package `in`.calteria.revampedorderdetails.model

import android.os.Parcel
import android.os.Parcelable
import `in`.core.welvozo.base.BaseLiveDomainModel
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.revampedorderdetails.api.OrderDetailBottomSheetData
import `in`.calteria.revampedorderdetails.api.OrderDetailHeader
import `in`.calteria.revampedorderdetails.api.OrderDetailResponse

data class OrderDetailDomainModel(
    val eventMeta: Map<String, String>?,
    val widgets: List<HomeScreenWidget>? = null,
    val oldList: List<HomeScreenWidget>? = null,
    val stickyWidgets: List<HomeScreenWidget>? = null,
    val header: OrderDetailHeader,
    val screenState: OrderDetailsScreenState? = null,
    val bottomSheet: OrderDetailBottomSheetData? = null
) : BaseLiveDomainModel, Parcelable {

    /**
     * Returns oldList, not widgets, so a copy() that replaces widgets leaves this result
     * unchanged.
     */
    override fun getWelvoZo(): List<HomeScreenWidget>? = oldList

    /**
     * Fields are written in the order eventMeta, widgets, oldList, stickyWidgets, header,
     * screenState, bottomSheet. createFromParcel reads them in that same order, so changing either
     * side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            // A map is written as flag 1, its size, then alternating keys and values. For example,
            // mapOf("a" to "b") writes 1, 1, "a", "b", an empty map writes 1, 0, and null writes
            // only 0.
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }

        if (widgets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(widgets.size)
            widgets.forEach { parcel.writeParcelable(it, flags) }
        }

        if (oldList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(oldList.size)
            oldList.forEach { parcel.writeParcelable(it, flags) }
        }

        if (stickyWidgets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stickyWidgets.size)
            stickyWidgets.forEach { parcel.writeParcelable(it, flags) }
        }

        // The header is non-null, so no presence flag comes before it, and the reader calls the
        // header creator directly.
        header.writeToParcel(parcel, flags)

        if (screenState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            screenState.writeToParcel(parcel, flags)
        }

        // The let block yields Unit, which is never null, so the elvis branch writes 0 only when
        // bottomSheet is null.
        bottomSheet?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailDomainModel> = Creator()

        /**
         * latestWidgets fills widgets and, as a new mutable copy, oldList. The bottom sheet is
         * taken from the response, and the other fields pass through unchanged.
         */
        fun fromOrderDetailsResponse(
            orderResponse: OrderDetailResponse,
            latestWidgets: List<HomeScreenWidget>,
            stickyWidgets: List<HomeScreenWidget>?,
            header: OrderDetailHeader,
            eventMeta: Map<String, String>?,
            screenState: OrderDetailsScreenState?,
        ): OrderDetailDomainModel =
            OrderDetailDomainModel(
                eventMeta,
                latestWidgets,
                latestWidgets.toMutableList(),
                stickyWidgets,
                header,
                screenState,
                orderResponse.bottomSheet
            )
    }

    class Creator : Parcelable.Creator<OrderDetailDomainModel> {
        override fun createFromParcel(parcel: Parcel): OrderDetailDomainModel {
            val eventMeta = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val map = LinkedHashMap<String, String>(size)
                // A LinkedHashMap keeps the order in which pairs were written. The !! assertions
                // throw if a null string comes back, while the writer only writes non-null keys
                // and values.
                repeat(size) { map[parcel.readString()!!] = parcel.readString()!! }
                map
            }
            val widgets = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<HomeScreenWidget>(size)
                repeat(size) {
                    // Each widget is read with this class's class loader, and !! throws if a null
                    // entry is read.
                    list.add(parcel.readParcelable<HomeScreenWidget>(OrderDetailDomainModel::class.java.classLoader)!!)
                }
                list
            }
            val oldList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<HomeScreenWidget>(size)
                repeat(size) {
                    list.add(parcel.readParcelable<HomeScreenWidget>(OrderDetailDomainModel::class.java.classLoader)!!)
                }
                list
            }
            val stickyWidgets = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<HomeScreenWidget>(size)
                repeat(size) {
                    list.add(parcel.readParcelable<HomeScreenWidget>(OrderDetailDomainModel::class.java.classLoader)!!)
                }
                list
            }
            // Constructor arguments are evaluated left to right, so the header is read before the
            // screenState flag and the bottomSheet flag, matching the write order.
            return OrderDetailDomainModel(
                eventMeta,
                widgets,
                oldList,
                stickyWidgets,
                OrderDetailHeader.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OrderDetailsScreenState.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) OrderDetailBottomSheetData.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<OrderDetailDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
