/*
 * Lets a store record pass between Android components as a Parcelable. writeToParcel writes every
 * field in a fixed order, and Creator.createFromParcel reads them back in that same order, so the
 * two lists must change together. Nullable non-string fields are preceded by an int flag, 0 for
 * null and 1 for present, while strings use the parcel's own null handling. Android rebuilds
 * instances through the static CREATOR field.
 */
package com.calteria.storelisting.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Meta
import quasatro.StoreStatus

/*
    Models a single Store.
 */
data class Store(
    val title: String?,
    val status: StoreStatus?,
    val statusText: String?,
    val speciality: String?,
    val displayAddress: String?,
    val etaDeliveryText: String?,
    val isFreeDelivery: Boolean? = false,
    val imgUrl: String?,
    val dzid: String?,
    val offerText: String?,
    val hasListing: Boolean? = false,
    val hasAutoSuggest: Boolean? = false,
    val hasSuggestions: Boolean? = false,
    val searchType: String?,
    val searchIndex: Int?,
    val metaString: String?,
    val tag: String? = "",
    val subTag: String? = "",
    val meta: Meta?,
    val skuMetaString: String?,
    val storeMetaString: String?,
    var showClosedHeader: Boolean? = false,
    var showCalteriaVerifiedStoreHeader: Boolean? = false
) : Parcelable {

    /**
     * Writes fields in the exact order createFromParcel reads them; adding, removing or reordering
     * a write without the matching read shifts every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        // Flag 0 means null; flag 1 is followed by the enum constant's name, which the reader
        // turns back with valueOf, so a name that no longer matches a constant makes reading
        // throw.
        if (status == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(status.name)
        }
        out.writeString(statusText)
        out.writeString(speciality)
        out.writeString(displayAddress)
        out.writeString(etaDeliveryText)
        // Booleans take two ints when present: true is written as 1,1, false as 1,0, and null as a
        // single 0.
        if (isFreeDelivery == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (isFreeDelivery) 1 else 0)
        }
        out.writeString(imgUrl)
        out.writeString(dzid)
        out.writeString(offerText)
        if (hasListing == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (hasListing) 1 else 0)
        }
        if (hasAutoSuggest == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (hasAutoSuggest) 1 else 0)
        }
        if (hasSuggestions == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (hasSuggestions) 1 else 0)
        }
        out.writeString(searchType)
        // The same flag scheme keeps zero apart from absent: an index of 5 is written as 1,5 and
        // null as 0.
        if (searchIndex == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(searchIndex)
        }
        out.writeString(metaString)
        out.writeString(tag)
        out.writeString(subTag)

        // Meta goes through Java serialization rather than the flag scheme, and the reader casts
        // the result back to Meta?.
        out.writeSerializable(meta)
        out.writeString(skuMetaString)
        out.writeString(storeMetaString)

        if (showClosedHeader == null) out.writeInt(0)
        else {
            out.writeInt(1)
            // These two properties are var, so Kotlin cannot smart-cast them after the null check
            // and the !! is needed.
            out.writeInt(if (showClosedHeader!!) 1 else 0)
        }
        if (showCalteriaVerifiedStoreHeader == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (showCalteriaVerifiedStoreHeader!!) 1 else 0)
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named arguments are evaluated top to bottom, so each flag int is read before the value it
     * guards, matching writeToParcel.
     */
    class Creator : Parcelable.Creator<Store> {
        override fun createFromParcel(parcel: Parcel): Store {
            return Store(
                    title = parcel.readString(),
                    status = if (parcel.readInt() == 0) null else StoreStatus.valueOf(parcel.readString()!!),
                    statusText = parcel.readString(),
                    speciality = parcel.readString(),
                    displayAddress = parcel.readString(),
                    etaDeliveryText = parcel.readString(),
                    isFreeDelivery = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    imgUrl = parcel.readString(),
                    dzid = parcel.readString(),
                    offerText = parcel.readString(),
                    hasListing = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    hasAutoSuggest = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    hasSuggestions = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    searchType = parcel.readString(),
                    searchIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                    metaString = parcel.readString(),
                    tag = parcel.readString(),
                    subTag = parcel.readString(),
                    meta = parcel.readSerializable() as Meta?,
                    skuMetaString = parcel.readString(),
                    storeMetaString = parcel.readString(),
                    showClosedHeader = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    showCalteriaVerifiedStoreHeader = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Used when a Parcel reads an array of stores; every slot starts null.
         */
        override fun newArray(size: Int): Array<Store?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Store> = Creator()
    }
}
