/*
 * A Parcelable pair of strings, method and data, that Moshi maps to JSON through its Json
 * annotations. writeToParcel and CREATOR must keep the same field order.
 */
package com.calteria.newpayments.model.changeinvoice

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class MetaData(
    @Json(name = "method") val method: String,
    @Json(name = "data") val data: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // method is written before data, and createFromParcel reads them back in that same order.
        dest.writeString(this.method)
        dest.writeString(this.data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetaData> = object : Parcelable.Creator<MetaData> {
            override fun createFromParcel(source: Parcel): MetaData {
                // The first readString fills method and the second fills data. If either read
                // returns null, !! throws.
                return MetaData(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<MetaData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
