/*
 * Holds an order's status text with an optional tag and optional DDD info. These are exposed to UI
 * code through OrderStatusInfo, where absent values become explicit NoTag or NoInfo cases instead
 * of nulls. Parceling is hand-written: status is written first, and each optional field is
 * preceded by a presence int.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import `in`.calteria.revampedtasktracking.interfaces.DDDInfoUI
import `in`.calteria.revampedtasktracking.interfaces.OrderStatusInfo
import `in`.calteria.revampedtasktracking.interfaces.StatusTagUI

data class OrderStatus(
    val status: SpanText,
    val tag: StatusTag?,
    val dddInfo: DDDInfo?
) : Parcelable, OrderStatusInfo {
    override fun status(): String {
        return status.text
    }

    override fun tag(): StatusTagUI {
        // A present tag is wrapped in StatusTagUI.Tag, and a missing one maps to NoTag, so callers
        // never get null.
        return tag?.let { StatusTagUI.Tag(it) } ?: StatusTagUI.NoTag
    }

    override fun dddInfo(): DDDInfoUI {
        return dddInfo?.let { DDDInfoUI.Info(it) } ?: DDDInfoUI.NoInfo
    }

    companion object CREATOR : Parcelable.Creator<OrderStatus> {
        override fun createFromParcel(parcel: Parcel): OrderStatus {
            return OrderStatus(
                SpanText.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<StatusTag>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else DDDInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OrderStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Output mirrors createFromParcel. For example, no tag with DDD info present writes the
     * status, then 0, then 1 followed by the DDD info.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        status.writeToParcel(dest, flags)
        tag?.let { dest!!.writeInt(1); it.writeToParcel(dest!!, flags) } ?: dest!!.writeInt(0)
        dddInfo?.let { dest!!.writeInt(1); it.writeToParcel(dest!!, flags) } ?: dest!!.writeInt(0)
    }
}
