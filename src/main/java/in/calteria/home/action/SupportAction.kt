/*
 * Represents a support action holding a type and a task id, with the id mapped from the JSON key
 * task_id by Moshi. The parcel stores the two strings in the order type, taskId.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

@SuppressWarnings("ParcelCreator")
data class SupportAction(val type : String,
                         @Json(name = "task_id")
                         val taskId : String) : HomeScreenAction() {
    override fun type(): String = SupportAction.TYPE

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(taskId)
    }

    companion object {
        const val TYPE = "SUPPORT"

        // warning can be ignored for the createFromParcel & newArray functions
        @JvmField
        val CREATOR: Parcelable.Creator<SupportAction> = object : Parcelable.Creator<SupportAction> {
            override fun newArray(size: Int): Array<SupportAction?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): SupportAction = source.run {
                // Arguments are evaluated left to right, so the first readString fills type; each
                // !! throws if that string was null.
                SupportAction(readString()!!, readString()!!)
            }
        }
    }
}
