/*
 * Carries a partner-conversation home-screen action with its task id, which JSON supplies as
 * task_id; it is parcelled as two strings, type then taskId.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PartnerConversationAction(val type: String, @Json(name = "task_id") val taskId: String) : HomeScreenAction() {
    /**
     * Always gives the constant, not the stored type field.
     */
    override fun type(): String = TYPE
    companion object {
        const val TYPE = "PARTNER_CONVERSATION"
        @JvmField val CREATOR = object : Parcelable.Creator<PartnerConversationAction> {
            override fun createFromParcel(parcel: Parcel) = PartnerConversationAction(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PartnerConversationAction>(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes; swapping either side would put the task id
     * into type. A null string in the parcel fails the !! assertion.
     */
    private constructor(parcel: Parcel): this(parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(taskId)
    }

    override fun describeContents() = 0
}
