/*
 * Carries an offer's icon, text, colours, type and freebie text, plus a list of coloured spans,
 * across Android parcels. The Parcel constructor reads values in the same order writeToParcel
 * writes them: icon, span marker, span count and spans, then text, textColor, type and
 * freebieText. Each Span is written inline without a class name, so OfferInfo reads it back
 * through Span.createFromParcel. The CREATOR companions rebuild either type from a parcel.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

data class OfferInfo (
        val icon: String? = null,

        val span: List<Span>? = null,

        val text: String? = null,

        val textColor: String? = null,

        val type: String? = null,

        val freebieText: String? = null
) : Parcelable {
    /**
     * Must mirror writeToParcel value by value, because a parcel has no field names and any change
     * of order shifts every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // The count is read only after a non-zero marker, so an empty list (marker 1,
                // count 0) comes back empty rather than null.
                val size = parcel.readInt()
                val list = ArrayList<Span>(size)
                repeat(size) {
                    list.add(Span.createFromParcel(parcel))
                }
                list
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        // A 0/1 marker tells whether the span list follows
        if (span == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(span.size)
            for (item in span) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeString(type)
        parcel.writeString(freebieText)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Span (
            val endSpan: Int? = null,

            val spanColor: String? = null,

            val startSpan: Int? = null
    ) : Parcelable {
        /**
         * Each nullable Int is a 0/1 marker, then the value only when the marker is 1. For
         * example, endSpan 5 is written as 1, 5, while a null endSpan is written as just 0.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()) {
        }

        /**
         * Writes endSpan, spanColor and startSpan in the order the Parcel constructor reads them
         * back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (endSpan == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(endSpan)
            }
            parcel.writeString(spanColor)
            if (startSpan == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(startSpan)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Span> {
            override fun createFromParcel(parcel: Parcel): Span {
                return Span(parcel)
            }

            override fun newArray(size: Int): Array<Span?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<OfferInfo> {
        override fun createFromParcel(parcel: Parcel): OfferInfo {
            return OfferInfo(parcel)
        }

        override fun newArray(size: Int): Array<OfferInfo?> {
            return arrayOfNulls(size)
        }
    }
}
