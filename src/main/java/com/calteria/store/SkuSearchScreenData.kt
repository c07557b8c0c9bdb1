/*
 * Bundles the SKU search screen's arguments into a Parcelable: store id and name, task session,
 * search settings, an optional hint, store screen context and cart context. writeToParcel writes
 * the fields in a fixed order and createFromParcel reads them back in that order, so the two must
 * change together. Each nullable nested object is preceded by an int flag, 0 for absent and 1 for
 * present.
 */
package com.calteria.store

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.task.TaskSession

data class SkuSearchScreenData(
    val dzid: String,
    val storeName: String,
    val taskSession: TaskSession,
    val searchType: String,
    val showThumbnails: Boolean,
    val source: String,
    val enableNonCatalogue: Boolean,
    val searchHint: String? = null,
    val storeScreenContext: StoreScreenContext? = null,
    val cartContext: CartContext?

) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dzid)
        dest.writeString(storeName)
        // The session is written inline by its own writeToParcel with no type marker, so
        // createFromParcel must read it at this same position through TaskSession.CREATOR.
        taskSession.writeToParcel(dest, flags)
        dest.writeString(searchType)
        // Booleans go in as 1 or 0 and come back as readInt() != 0.
        dest.writeInt(if (showThumbnails) 1 else 0)
        dest.writeString(source)
        dest.writeInt(if (enableNonCatalogue) 1 else 0)
        dest.writeString(searchHint)
        if (storeScreenContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            storeScreenContext.writeToParcel(dest, flags)
        }
        if (cartContext == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cartContext.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SkuSearchScreenData> {
        /**
         * dzid, storeName, searchType and source are read with !!, so a null written for any of
         * them throws on read.
         */
        override fun createFromParcel(parcel: Parcel): SkuSearchScreenData {
            return SkuSearchScreenData(

                parcel.readString()!!,
                parcel.readString()!!,
                TaskSession.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else parcelableCreator<StoreScreenContext>().createFromParcel(parcel),
                if (parcel.readInt() != 0) CartContext.CREATOR.createFromParcel(parcel)
                else null

            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SkuSearchScreenData?>(size)
    }
}
