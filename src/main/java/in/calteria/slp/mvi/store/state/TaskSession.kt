/*
 * Carries the task context (tags, funnel and parent ids, selected address) for a screen and can be
 * both Parcel-flattened and serialized with kotlinx.serialization. The Parcel form writes five
 * strings, then the nested Addresses, and CREATOR reads them back in that order.
 */
package `in`.calteria.slp.mvi.store.state

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class TaskSession(
    val tag: String?,
    val subTag: String?,
    val funnelId: String,
    val parentTaskId: String?,
    val globalTag: String,
    val selectedAddress: Addresses
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(subTag)
        parcel.writeString(funnelId)
        parcel.writeString(parentTaskId)
        parcel.writeString(globalTag)
        // Addresses writes itself inline here and is read back by its parcelize creator in the
        // matching slot.
        selectedAddress.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcelable machinery looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TaskSession> = object : Parcelable.Creator<TaskSession> {
            override fun createFromParcel(parcel: Parcel): TaskSession {
                return TaskSession(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcelableCreator<Addresses>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TaskSession?> {
                return arrayOfNulls(size)
            }
        }
    }

}
