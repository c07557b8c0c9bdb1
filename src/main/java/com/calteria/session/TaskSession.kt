/*
 * Carries one task's tags, funnel and task ids and the chosen address between screens, as both
 * Parcelable and Serializable. The parcel holds values by position only, so writeToParcel and
 * createFromParcel must list the fields in the same order. toStoreTaskSession copies the same
 * fields into the store module's session type, leaving out taskId.
 */
package com.calteria.session

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses
import java.io.Serializable

data class TaskSession(
    val tag: String?,
    val globalTag: String,
    var subTag: String?,
    val funnelId: String,
    val taskId: String,
    val parentTaskId: String?,
    var selectedAddress: Addresses
) : Parcelable, Serializable {
    override fun describeContents() = 0

    /**
     * The same session in the form that the store and listing screens take.
     */
    fun toStoreTaskSession() =
        `in`.calteria.task.TaskSession(tag, subTag, funnelId, parentTaskId, globalTag, selectedAddress)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeString(globalTag)
        out.writeString(subTag)
        out.writeString(funnelId)
        out.writeString(taskId)
        out.writeString(parentTaskId)
        out.writeParcelable(selectedAddress, flags)
    }

    companion object CREATOR : Parcelable.Creator<TaskSession> {
        override fun createFromParcel(parcel: Parcel): TaskSession {
            // globalTag, funnelId and taskId are read with !!, as is the address, so a parcel
            // holding null for any of them throws here.
            return TaskSession(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable<Addresses>(TaskSession::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TaskSession>(size)
    }
}
