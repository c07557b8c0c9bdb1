/*
 * Carries the pickup locations and an optional chat bubble for the order location widget. It is
 * packed as a block inside OrderLocationDetailsWidget's parcel. writeToParcel emits the list size,
 * each location, then a 0/1 flag and the chat, and CREATOR reads them back in that order.
 */
package `in`.calteria.revampedorderdetails.widgets

import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.revampedtasktracking.data.remotemodels.ChatBubbleData
import `in`.calteria.revampedtasktracking.data.remotemodels.OrderPickupLocation

data class OrderLocationWidgetData(val locations: List<OrderPickupLocation>,
                                   val chat: ChatBubbleData?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first so the reader knows how many locations to read. An empty list
        // writes just 0.
        out.writeInt(locations.size)
        locations.forEach { it.writeToParcel(out, flags) }
        if (chat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            chat.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderLocationWidgetData> = object : Parcelable.Creator<OrderLocationWidgetData> {

            override fun createFromParcel(parcel: Parcel): OrderLocationWidgetData {
                val size = parcel.readInt()
                // The list is presized to the read count, and each location reads its own fields
                // in turn.
                val locations = ArrayList<OrderPickupLocation>(size)
                repeat(size) {
                    locations.add(OrderPickupLocation.CREATOR.createFromParcel(parcel))
                }
                val chat: ChatBubbleData?
                chat = if (parcel.readInt() == 0) {
                    null
                } else {
                    ChatBubbleData.CREATOR.createFromParcel(parcel)
                }
                return OrderLocationWidgetData(locations, chat)
            }

            override fun newArray(size: Int): Array<OrderLocationWidgetData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
