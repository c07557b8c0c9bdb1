/*
 * Holds the styling for one range of text: start and end positions, color, font name and size,
 * line spacing, underline and kerning. It serves these values through the ItemModels getters and
 * can travel through an Android Parcel. Each nullable number is written as a presence int followed
 * by its value, so nulls survive the trip.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import spans.ItemModels

data class Span(
    val endSpan: Int? = null,
    val spanColor: String? = null,
    val startSpan: Int? = null,
    val fontName: String? = null,
    val fontSize: Double? = null,
    val lineSpacing: Float? = null,
    val underline: Boolean? = false,
    val kerning: Float? = null

) : Parcelable, Serializable, ItemModels {
    override fun startSpan(): Int? {
        return startSpan
    }

    override fun endSpan(): Int? {
        return endSpan
    }

    override fun spanColor(): String? {
        return spanColor
    }

    override fun fontName(): String? {
        return fontName
    }

    override fun fontSize(): Double? {
        return fontSize
    }

    fun lineSpacing(): Float? {
        return lineSpacing
    }

    /**
     * A null underline is reported as false, so callers always get a non-null Boolean.
     */
    override fun underline(): Boolean {
        return underline ?: false
    }


    override fun kerning(): Float? {
        return kerning
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, and arguments are evaluated
     * left to right. A presence int of 0 means null and no value follows. For example, endSpan 5
     * with startSpan null is written as 1,5 for endSpan and a lone 0 for startSpan. Reordering
     * either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (endSpan == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(endSpan);
        }
        out.writeString(spanColor)
        if (startSpan == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(startSpan);
        }
        out.writeString(fontName)
        if (fontSize == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(fontSize);
        }
        if (lineSpacing == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeFloat(lineSpacing);
        }
        if (underline == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The Boolean is stored as int 1 or 0. The reader treats any non-zero value as true.
            out.writeInt(if (underline) 1 else 0);
        }
        if (kerning == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeFloat(kerning);
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework uses CREATOR to rebuild Span instances and typed arrays from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<Span> {
        override fun createFromParcel(parcel: Parcel): Span {
            return Span(parcel)
        }

        override fun newArray(size: Int): Array<Span?> {
            return arrayOfNulls(size)
        }

    }
}
