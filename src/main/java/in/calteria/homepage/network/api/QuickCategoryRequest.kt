/*
 * Holds a quick-category request as a Moshi-mapped data class that can also travel through an
 * Android Parcel. writeToParcel and CREATOR use the same sequence: a presence flag with an
 * optional FabActionContext, then dzid, cityId and storeName.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class QuickCategoryRequest(
        @Json(name = "context") val context: FabActionContext?,
        @Json(name = "dzid") val dzid: String,
        @Json(name = "cityId") val cityId: Int,
        @Json(name = "storeName") val storeName: String
): Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag marks a missing context, while 1 is followed by the context's own parcel data,
        // which FabActionContext.CREATOR reads back.
        if (context == null) out.writeInt(0) else {
            out.writeInt(1)
            context.writeToParcel(out, flags)
        }
        out.writeString(dzid)
        out.writeInt(cityId)
        out.writeString(storeName)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<QuickCategoryRequest> = object: Parcelable.Creator<QuickCategoryRequest> {
            // Named arguments are evaluated in the order written, so these reads follow the write
            // order exactly.
            override fun createFromParcel(source: Parcel): QuickCategoryRequest = QuickCategoryRequest(
			    context =  if (source.readInt() == 0) null else FabActionContext.CREATOR.createFromParcel(source),
			    dzid =  source.readString()!!,
			    cityId =  source.readInt(),
			    storeName =  source.readString()!!
            )
            override  fun newArray(size: Int): Array<QuickCategoryRequest?> = arrayOfNulls(size)
        }
    }
}
