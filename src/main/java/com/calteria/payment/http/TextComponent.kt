/*
 * Lets a text with an optional list of spans travel through an Android Parcel. writeToParcel
 * writes the text, then a 0 or 1 flag for whether span is null, then the span count and each span.
 * createFromParcel reads them back in that order, so both sides must change together.
 */
package com.calteria.payment.http

import android.os.Parcel
import android.os.Parcelable
import `in`.core.ui.CalteriaSpan

data class TextComponent(
    val text: String?,
    val span: List<CalteriaSpan>?
): Parcelable{
    companion object CREATOR : Parcelable.Creator<TextComponent> {
        override fun createFromParcel(parcel: Parcel): TextComponent {
            val text = parcel.readString()
            // A 0 flag means span was null. An empty list writes 1 and then a size of 0, so it
            // reads back as an empty list, not as null.
            val span = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<CalteriaSpan>(size)
                for (i in 0 until size) {
                    list.add(CalteriaSpan.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return TextComponent(text, span)

        }

        override fun newArray(size: Int): Array<TextComponent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        if (span == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(span.size)
            for (item in span) {
                item.writeToParcel(parcel, flags)
            }
        }
    }
}
