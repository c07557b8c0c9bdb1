/*
 * Pairs a non-null text with an optional list of CalteriaSpan for parceling. The parcel layout is
 * the text, a presence flag, a count, and then each span's record inline, produced by
 * CalteriaSpan's own writer and read back by its CREATOR.
 */
package `in`.calteria.slp.network.widgets.base

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SpanText(
    val text: String,
    val span: List<CalteriaSpan>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        // A null list writes only flag 0, while an empty list writes 1 and then a count of 0, so
        // the reader keeps null and empty distinct.
        if (span == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Spans are written inline after the count. The reader must consume exactly that many
            // CalteriaSpan records in order.
            out.writeInt(span.size)
            span.forEach { singleSpan ->
                singleSpan.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpanText> = Creator()
    }

    class Creator : Parcelable.Creator<SpanText> {
        override fun createFromParcel(parcel: Parcel): SpanText {
            return SpanText(
                parcel.readString()!!,
                run {
                    if (parcel.readInt() == 0)
                        null
                    else {
                        // The count drives the loop, which reads span records back to back. For
                        // example, a size of 2 consumes two complete CalteriaSpan records.
                        val size = parcel.readInt()
                        val calteriaSpanList = ArrayList<CalteriaSpan>(size)
                        for (i in 0 until size) {
                            val calteriaSpan = CalteriaSpan.CREATOR.createFromParcel(parcel)
                            calteriaSpanList.add(calteriaSpan)
                        }

                        calteriaSpanList
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SpanText?> {
            return arrayOfNulls(size)
        }
    }


}
