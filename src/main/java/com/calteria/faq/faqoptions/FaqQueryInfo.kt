/*
 * Carries the user id, task id and optional string metadata of an FAQ query and turns them into a
 * FaqRequest. The class also parcels itself by hand, so writeToParcel and createFromParcel must
 * agree on field order.
 */
package com.calteria.faq.faqoptions

import android.os.Parcel
import android.os.Parcelable
import com.calteria.faq.http.FaqRequest

data class FaqQueryInfo(
    val userId: String,
    val taskId: String,
    val meta: Map<String, String>?
) : Parcelable {

    fun toFaqRequest() = FaqRequest(userId, taskId, meta)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(taskId)
        // A null meta is written as a 0 flag; otherwise the method writes 1, the entry count, then
        // each key and value. For example, a two-entry map writes 1, 2 and four strings.
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(meta.size)
            meta.forEach { mapEntry ->
                parcel.writeString(mapEntry.key)
                parcel.writeString(mapEntry.value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FaqQueryInfo> {
        override fun createFromParcel(parcel: Parcel): FaqQueryInfo {
            val userId = parcel.readString()!!
            val taskId = parcel.readString()!!
            val meta = if (parcel.readInt() == 0) {
                null
            } else {
                val map = mutableMapOf<String, String>()
                // The range bound is read once, before the first pass, so the count is used up
                // before any entry; each pass reads a key and then its value.
                for (i in 0 until parcel.readInt()) {
                    map[parcel.readString()!!] = parcel.readString()!!
                }
                map
            }
            return FaqQueryInfo(userId, taskId, meta)
        }

        override fun newArray(size: Int): Array<FaqQueryInfo?> {
            return arrayOfNulls(size)
        }
    }
}
