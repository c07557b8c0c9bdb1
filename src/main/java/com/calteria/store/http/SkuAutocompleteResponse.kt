/*
 * Carries autocomplete items, event metadata and optional error and code strings across an Android
 * Parcel. writeToParcel writes the item count and each item, then the map count and each key and
 * value pair, then error, then code. Creator.createFromParcel reads in exactly that order, so any
 * change to one side must be mirrored on the other.
 */
package com.calteria.store.http

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SkuAutocompleteResponse(val data: List<AutoCompleteListItem> = emptyList(),
val eventMeta: Map<String, String> = emptyMap(), var error: String? = null, var code: String? = null): Serializable, Parcelable {
    class Creator: Parcelable.Creator<SkuAutocompleteResponse> {
        /**
         * Each collection is rebuilt from its count prefix, so a count of 0 gives an empty list or
         * map. The LinkedHashMap keeps the pairs in the order they were written.
         */
        override fun createFromParcel(parcel: Parcel): SkuAutocompleteResponse = SkuAutocompleteResponse( run { val l = parcel.readInt(); val gen_l = ArrayList<AutoCompleteListItem>(l); for (i in 0 until l) {gen_l.add(AutoCompleteListItem.CREATOR.createFromParcel(parcel))}; gen_l }, run { val l = parcel.readInt(); val gen_l = LinkedHashMap<String?, String?>(l); for (i in 0 until l) {gen_l.put(parcel.readString(), parcel.readString())}; gen_l as Map<String, String> }, parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<SkuAutocompleteResponse?> = arrayOfNulls(size)
                
        }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SkuAutocompleteResponse> = Creator()
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit {
          out.writeInt(data.size)
        data.forEach { it.writeToParcel(out, flags) }
        out.writeInt(eventMeta.size)
        eventMeta.forEach { el  -> out.writeString(el.component1()); out.writeString(el.component2()) }
        out.writeString(error)
        out.writeString(code)
    }
}
