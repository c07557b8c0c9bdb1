/*
 * Carries a tooltip's title, subtitle and optional list of BodyData entries, named after JSON keys
 * through Moshi annotations and written into an Android Parcel. Parcel reads are positional, so
 * createFromParcel must read values in exactly the order writeToParcel writes them.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TooltipData(
    @Json(name ="title") val title: String,
    @Json(name="subtitle") val subtitle: String,
    @Json(name = "body") val body: List<BodyData>?
):Parcelable {

    companion object CREATOR : Parcelable.Creator<TooltipData> {

        override fun createFromParcel(parcel: Parcel): TooltipData {
            // The non-null assertions hold because writeToParcel only ever writes the non-null
            // title and subtitle properties.
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!

            // A presence flag precedes the optional body list
            val hasBodyList = parcel.readInt() != 0
            val bodyList = if (hasBodyList) mutableListOf<BodyData>().apply {
                val listSize = parcel.readInt()
                // Reads exactly the count written before the list, so a two-entry list is stored
                // as flag 1, size 2, then two BodyData records.
                repeat(listSize) {
                    add(BodyData.CREATOR.createFromParcel(parcel))
                }
            } else
                null

            return TooltipData(title, subtitle, bodyList)
        }

        override fun newArray(size: Int): Array<TooltipData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeString(title)
        parcel.writeString(subtitle)
         if (body == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
             parcel.writeInt(body.size)
            body.forEach { it.writeToParcel(parcel, flags) }
        }
    }
}
