/*
 * Holds a search title, an optional SkuList and optional event metadata, and parcels them in a
 * fixed order: the title, a flag and then the SkuList, a flag and then the map. createFromParcel
 * reads the same sequence and hands the nested list to SkuList.CREATOR.
 */
package com.calteria.store.http

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SkuStoreSearchData(val title: String?, val skuList: SkuList?, val eventMeta: Map<String, String>? = emptyMap()): Serializable, Parcelable {
    class Creator: Parcelable.Creator<SkuStoreSearchData> {
        override fun createFromParcel(parcel: Parcel): SkuStoreSearchData = SkuStoreSearchData(parcel.readString(), if (parcel.readInt() == 0) null else run { SkuList.CREATOR.createFromParcel(parcel) }, if (parcel.readInt() == 0) null else run { val l = parcel.readInt(); val gen_l = LinkedHashMap<String?, String?>(l); for (i in 0 until l) {gen_l.put(parcel.readString(), parcel.readString())}; gen_l as Map<String, String> })
            override fun newArray(size: Int): Array<SkuStoreSearchData?> = arrayOfNulls(size)
                
        }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SkuStoreSearchData> = Creator()
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit {
          out.writeString(title)
        // The 0/1 flags let a null value come back as null. The default empty map is written as
        // flag 1 and size 0, so it reads back as an empty map, not null.
        if (skuList == null) out.writeInt(0)
        else { out.writeInt(1); skuList.writeToParcel(out, flags) }
        if (eventMeta == null) out.writeInt(0)
        else { out.writeInt(1); out.writeInt(eventMeta.size); eventMeta.forEach { el  -> out.writeString(el.component1()); out.writeString(el.component2()) } }
    }
}
