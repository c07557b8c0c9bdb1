/*
 * Holds display text with an optional list of CalteriaSpan entries and parcels them. It writes the
 * text string, then a 0/1 flag, and when the list is present, a span count followed by each span
 * written by CalteriaSpan itself. TextComponentCreator reads back the same sequence.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.core.ui.CalteriaSpan

data class TextComponent(
    @Json(name = "text") val text: String?,
    @Json(name = "span") val span: List<CalteriaSpan>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(text)

            // The flag keeps a null span list distinct from an empty one, which writes 1 followed
            // by a count of 0.
            if (span == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(span.size)
                span.forEach {
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextComponent> = TextComponentCreator()
    }

    class TextComponentCreator : Parcelable.Creator<TextComponent> {
        override fun createFromParcel(source: Parcel): TextComponent {
            val text = source.readString()
            // A zero flag yields null rather than an empty list, which keeps the distinction made
            // when writing.
            val span = if (source.readInt() == 0) {
                null
            } else {
                val spanSize = source.readInt()
                // The list is filled from exactly spanSize CalteriaSpan reads.
                val items = mutableListOf<CalteriaSpan>()
                repeat(spanSize) {
                    items.add(CalteriaSpan.CREATOR.createFromParcel(source))
                }
                items
            }
            return TextComponent(text, span)
        }

        override fun newArray(size: Int): Array<TextComponent?> {
            return arrayOfNulls(size)
        }
    }
}
