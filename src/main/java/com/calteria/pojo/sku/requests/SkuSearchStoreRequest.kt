/*
 * Turns a search request into an Android Parcel and rebuilds it from one. writeToParcel writes
 * dzid, taskid, the query data, then a 0/1 flag and the optional context. Creator reads the same
 * slots back in exactly that order, so the two sides must change together.
 */
package com.calteria.pojo.sku.requests

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.store.http.QueryData
import `in`.calteria.store.data.StoreScreenContext

data class SkuSearchStoreRequest(
    val dzid: String,
    val taskid: String,
    val queryData: QueryData,
    val context: StoreScreenContext?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(dzid)
        dest.writeString(taskid)
        queryData.writeToParcel(dest, flags)
        // The int flag tells the reader whether a context follows: 0 means null and nothing more
        // is written.
        if (context == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            context.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<SkuSearchStoreRequest> {
        override fun createFromParcel(source: Parcel) = SkuSearchStoreRequest(
            source.readString()!!,
            source.readString()!!,
            QueryData.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else parcelableCreator<StoreScreenContext>().createFromParcel(source)
        )

        override fun newArray(size: Int) = arrayOfNulls<SkuSearchStoreRequest?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuSearchStoreRequest> = Creator()
    }
}
