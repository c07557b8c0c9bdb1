/*
 * InvoiceHeader holds an icon URL, a required title and an optional subtitle, both SpanText, and
 * is written to a Parcel in field order. The subtitle is guarded by a presence flag, and the
 * reader reverses the same sequence.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class InvoiceHeader(@Json(name = "iconUrl") val iconUrl: String, @Json(name = "title") val title: SpanText, @Json(name = "subtitle") val subtitle: SpanText?) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceHeader> = InvoiceHeaderCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        title.writeToParcel(parcel, flags)
        // The flag 0 or 1 tells the reader whether a SpanText body follows.
        if (subtitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subtitle.writeToParcel(parcel, flags)
        }
    }

    class InvoiceHeaderCreator : Parcelable.Creator<InvoiceHeader> {

        /**
         * iconUrl is forced non-null with !!, so a null string in that slot throws a
         * NullPointerException here instead of producing a header.
         */
        override fun createFromParcel(parcel: Parcel): InvoiceHeader = InvoiceHeader(
            parcel.readString()!!,
            SpanText.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) {
                null
            } else {
                SpanText.CREATOR.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int): Array<InvoiceHeader?> = arrayOfNulls(size)
    }

}
