/*
 * Parcels text, meta, id and subTag in that order. Meta is written with writeSerializable and read
 * back with readSerializable and a cast, not through a Parcelable creator.
 */
package com.calteria.store.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Meta
import java.io.Serializable

data class Source(val text: String?, val meta: Meta?, val id: String?, val subTag: String): Serializable, Parcelable {
    class Creator: Parcelable.Creator<Source> {
        /**
         * subTag is non-null, so its read is asserted, and a null in that slot throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): Source = Source(parcel.readString(), parcel.readSerializable() as Meta?, parcel.readString(), parcel.readString()!!)
            override fun newArray(size: Int): Array<Source?> = arrayOfNulls(size)
                
        }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Source> = Creator()
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit {
          out.writeString(text)
        out.writeSerializable(meta)
        out.writeString(id)
        out.writeString(subTag)
    }
}
