/*
 * Holds the partner item confirmation action: a task id, a type, a url and a widget id that can be
 * changed and may be null. The action is parceled by hand as four strings, so the order in
 * writeToParcel must match the order in createFromParcel.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ItemConfirmationAction(
    @Json(name = "task_id")
    val taskId: String,
    val type: String,
    val url: String,
    var widgetId: String?
) : HomeScreenAction() {
    companion object {
        const val TYPE = "PARTNER_ITEM_CONFIRMATION"

        @JvmField
        val CREATOR: Parcelable.Creator<ItemConfirmationAction> = object : Parcelable.Creator<ItemConfirmationAction> {
            override fun createFromParcel(parcel: Parcel): ItemConfirmationAction {
                // Strings are read in the order written: taskId, type, url, widgetId. The first
                // three use !!, so a null in any of those slots throws. Only widgetId may come
                // back null.
                return ItemConfirmationAction(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ItemConfirmationAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun type(): String {
        return TYPE
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(taskId)
        out.writeString(type)
        out.writeString(url)
        // widgetId is written last and may be null, which matches the nullable read at the end of
        // createFromParcel.
        out.writeString(widgetId)
    }
}
