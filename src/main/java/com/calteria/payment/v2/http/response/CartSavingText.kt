/*
 * Pairs a text with a list of CalteriaSpan entries and copies both through a Parcel: the text,
 * then the span count, then each span's fields written by that span itself.
 */
package com.calteria.payment.v2.http.response

import android.os.Parcel
import android.os.Parcelable
import `in`.core.ui.CalteriaSpan

data class CartSavingText(
        val text: String,
        val span: List<CalteriaSpan>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // The count comes first so the reader knows how many spans to read; zero spans gives back
        // an empty list.
        parcel.writeInt(span.size)
        span.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CartSavingText> {
        override fun createFromParcel(parcel: Parcel): CartSavingText {
            val text = parcel.readString()
            var span: MutableList<CalteriaSpan> = mutableListOf()
            val size = parcel.readInt()
            var index = 0
            while (index < size) {
                // This relies on CalteriaSpan's CREATOR reading exactly what its writeToParcel
                // wrote, because nothing separates one span from the next.
                span.add(CalteriaSpan.CREATOR.createFromParcel(parcel))
                index++
            }
            // The `!!` throws NullPointerException if the text read back is null.
            return CartSavingText(text!!, span)
        }

        override fun newArray(size: Int): Array<CartSavingText?> {
            return Array(size) { null }
        }
    }
}
