/*
 * Holds the styling of one text span (start and end positions, color, font name and size, line
 * spacing, underline and kerning), which Gson or Moshi can read from JSON under the same keys. It
 * can also be sent between Android components as a Parcelable. Callers read the values through the
 * ItemModels accessors, where fontName and underline never return null. writeToParcel and CREATOR
 * must agree field by field. Each nullable number or boolean goes out as a 0/1 presence flag,
 * followed by its value only when present, while strings are written directly.
 */
package `in`.core.ui

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable
import spans.ItemModels

data class CalteriaSpan(
        @Json(name = "endSpan")
        @SerializedName("endSpan") val endSpan: Int? = null,
        @Json(name = "spanColor")
        @SerializedName("spanColor") val spanColor: String? = null,
        @Json(name = "startSpan")
        @SerializedName("startSpan") val startSpan: Int? = null,
        @Json(name = "fontName")
        @SerializedName("fontName") val fontName: String? = null,
        @Json(name = "fontSize")
        @SerializedName("fontSize") val fontSize: Double? = null,
        @Json(name = "lineSpacing")
        @SerializedName("lineSpacing") val lineSpacing: Float? = null,
        @Json(name = "underline")
        @SerializedName("underline") val underline: Boolean? = false,
        @Json(name = "kerning")
        @SerializedName("kerning") val kerning: Float? = null
) : ItemModels, Parcelable, Serializable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CalteriaSpan> = object : Parcelable.Creator<CalteriaSpan> {
            // Reads fields in exactly the order writeToParcel writes them. A flag of 0 means
            // nothing else was written for that field, so the next read already belongs to the
            // following field. Adding, removing or reordering a field means changing both sides
            // together, or every later value is misread.
            override fun createFromParcel(source: Parcel): CalteriaSpan = CalteriaSpan(
                    source.readInt().let { if (it == 0) null else source.readInt() },
                    source.readString(),
                    source.readInt().let { if (it == 0) null else source.readInt() },
                    source.readString(),
                    source.readInt().let { if (it == 0) null else source.readDouble() },
                    source.readInt().let { if (it == 0) null else source.readFloat() },
                    source.readInt().let { if (it == 0) null else source.readInt() != 0 },
                    source.readInt().let { if (it == 0) null else source.readFloat() }
            )
            override fun newArray(size: Int): Array<CalteriaSpan?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun endSpan(): Int? = endSpan

    override fun spanColor(): String? = spanColor

    override fun startSpan(): Int? = startSpan

    // Falls back to a fixed default font when the span names none
    override fun fontName(): String = fontName ?: "2131296260"

    override fun fontSize(): Double? = fontSize

    override fun kerning(): Float? = kerning

    /**
     * A null underline reads as false here, so callers cannot tell an absent value from an
     * explicit false.
     */
    override fun underline(): Boolean = underline ?: false

    /**
     * Example: endSpan 5, spanColor null and startSpan null start the parcel as 1, 5, a null
     * string, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (endSpan == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(endSpan)
        }
        writeString(spanColor)
        if (startSpan == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(startSpan)
        }
        writeString(fontName)
        if (fontSize == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(fontSize)
        }
        if (lineSpacing == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(lineSpacing)
        }
        // When present, underline takes two ints: true gives 1,1, false gives 1,0, and null gives
        // only 0. This keeps null distinct from false across the parcel, even though the
        // constructor default is false.
        if (underline == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (underline) 1 else 0)
        }
        if (kerning == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(kerning)
        }
    }
}
