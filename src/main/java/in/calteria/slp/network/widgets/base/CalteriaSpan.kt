/*
 * Holds an optional character range, color, font name, font size and line spacing for one text
 * span. It can be serialized with kotlinx.serialization or passed through an Android Parcel. The
 * SpanInterface accessors return the fields as they are, except fontName(), which turns null into
 * an empty string. writeToParcel and Creator.createFromParcel must keep the same field order and
 * the same presence flags, or every field read after a mismatch is misaligned.
 */
package `in`.calteria.slp.network.widgets.base

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CalteriaSpan(
    val endSpan: Int? = null,
    val spanColor: String? = null,
    val startSpan: Int? = null,
    val fontName: String? = null,
    val fontSize: Double? = null,
    val lineSpacing: Float? = null
) : SpanInterface, Parcelable {

    override fun endSpan(): Int? {
        return endSpan
    }

    override fun spanColor(): String? {
        return spanColor
    }

    override fun startSpan(): Int? {
        return startSpan
    }

    override fun fontSize(): Double? {
        return fontSize
    }

    override fun lineSpacing(): Float? {
        return lineSpacing
    }

    override fun fontName(): String {
        return fontName ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Each nullable number is written as a presence int (0 for absent, 1 for present), and the
     * value follows only when it is present. Strings go straight through writeString, which
     * records null itself. The order is endSpan, spanColor, startSpan, fontName, fontSize,
     * lineSpacing.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (endSpan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(endSpan)
        }
        out.writeString(spanColor)
        if (startSpan == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(startSpan)
        }
        out.writeString(fontName)
        if (fontSize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(fontSize)
        }

        if (lineSpacing == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(lineSpacing)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalteriaSpan> = Creator()
    }

    class Creator : Parcelable.Creator<CalteriaSpan> {
        /**
         * Reads in writeToParcel's order, and the positional constructor arguments follow the
         * declaration order. A 0 flag yields null without reading a value; for example, flag 1
         * followed by 12 gives endSpan 12, while flag 0 moves straight on to spanColor.
         */
        override fun createFromParcel(parcel: Parcel): CalteriaSpan {
            return CalteriaSpan(
                run {
                    if (parcel.readInt() == 0) null
                    else parcel.readInt()
                },
                parcel.readString(),
                run {
                    if (parcel.readInt() == 0) null
                    else parcel.readInt()
                },
                parcel.readString(),
                run {
                    if (parcel.readInt() == 0) null
                    else parcel.readDouble()
                },
                run {
                    if (parcel.readInt() == 0) null
                    else parcel.readFloat()
                }
            )
        }

        override fun newArray(size: Int): Array<CalteriaSpan?> {
            return arrayOfNulls(size)
        }
    }

}
