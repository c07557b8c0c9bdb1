/*
 * Bundles the SKU store screen's arguments into a Parcelable: store id, query and its type, task
 * session, optional title, metadata, category and store name, and three optional flags. The parcel
 * holds values by position, so writeToParcel and createFromParcel must keep the same field order.
 * Fields with defaults still take a slot in the parcel, so every field has a place in both
 * methods.
 */
package com.calteria.store

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.task.TaskSession

data class SkuStoreScreenData(
    val dzid: String,
    val query: String,
    val queryType: String,
    val displayTitle: String? = null,
    val taskSession: TaskSession,
    val skuMetaString: String? = null,
    val enableChangeStore: Boolean = false,
    val source: String,
    val category: String?,
    val fromAddMoreFlow: Boolean? = false,
    val filterVeg: Boolean? = null,
    val isCategoryPage: Boolean? = null,
    val storeName: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dzid)
        dest.writeString(query)
        dest.writeString(queryType)
        dest.writeString(displayTitle)
        // The session is written inline with no type marker and read back through
        // TaskSession.CREATOR at the same position.
        taskSession.writeToParcel(dest, flags)
        dest.writeString(skuMetaString)
        // enableChangeStore cannot be null, so it takes a single int with no presence flag.
        dest.writeInt(if (enableChangeStore) 1 else 0)
        dest.writeString(source)
        dest.writeString(category)
        // A nullable Boolean takes a presence int and then, only if present, its value as 1 or 0.
        // For example, false becomes 1 then 0, and null becomes a single 0, so the reader must
        // check the first int before reading a second.
        if (fromAddMoreFlow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (fromAddMoreFlow) 1 else 0)
        }
        if (filterVeg == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (filterVeg) 1 else 0)
        }
        if (isCategoryPage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCategoryPage) 1 else 0)
        }
        // storeName is the last field written and is read last, so any new field must go in the
        // same place in both methods.
        dest.writeString(storeName)
    }

    companion object CREATOR : Parcelable.Creator<SkuStoreScreenData> {
        override fun createFromParcel(parcel: Parcel): SkuStoreScreenData {
            // dzid, query, queryType and source are read with !!, so a null stored in any of them
            // throws here.
            return SkuStoreScreenData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                TaskSession.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SkuStoreScreenData?>(size)
    }
}
