/*
 * Wraps the search data with optional error and code strings for parceling. The data is preceded
 * by a 0/1 presence flag and goes through SkuStoreSearchData's own parcel methods, so this class
 * stays in step with that format.
 */
package com.calteria.store.http

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SkuStoreSearchResponse(val data: com.calteria.store.http.SkuStoreSearchData? = null, var error: String? = null, var code: String? = null): Serializable, Parcelable {
    class Creator: Parcelable.Creator<SkuStoreSearchResponse> {
        override fun createFromParcel(parcel: Parcel): SkuStoreSearchResponse = SkuStoreSearchResponse( if (parcel.readInt() == 0) null else run { SkuStoreSearchData.CREATOR.createFromParcel(parcel) }, parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<SkuStoreSearchResponse?> = arrayOfNulls(size)
                
        }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SkuStoreSearchResponse> = Creator()
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit {
          if (data == null) out.writeInt(0)
        else { out.writeInt(1); data.writeToParcel(out, flags) }
        // error and code come after the nested data, so they are read only once the whole data
        // block has been consumed.
        out.writeString(error)
        out.writeString(code)
    }
}
