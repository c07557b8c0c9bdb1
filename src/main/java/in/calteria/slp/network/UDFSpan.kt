/*
 * Describes a piece of styled text with an optional background color and a list of spans,
 * serializable and Parcelable. The two strings are parcelled first, then the span list as a
 * presence flag, a count and the items.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.network.widgets.base.CalteriaSpan
import kotlinx.serialization.Serializable

@Serializable
data class UDFSpan(
    val bgColor: String? = null,
    val text: String?,
    val span: List<CalteriaSpan>?
) : Parcelable {
    /**
     * Reads the strings back in write order; a nonzero flag means a count and that many
     * parcelables follow, loaded with this class's class loader.
     */
    private constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        if(source.readInt() != 0)
            ArrayList<CalteriaSpan>().apply {
                repeat(source.readInt()) {
                    add(source.readParcelable(UDFSpan::class.java.classLoader))
                }
            }
        else null
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgColor)
        dest.writeString(text)
        // A two-item list writes 1, 2, item, item, while a null list writes only 0, which the
        // parcel constructor turns back into null.
        if (span == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(span.size)
            span.forEach { dest.writeParcelable(it, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UDFSpan> = object : Parcelable.Creator<UDFSpan> {
            override fun createFromParcel(source: Parcel): UDFSpan = UDFSpan(source)
            override fun newArray(size: Int): Array<UDFSpan?> = arrayOfNulls(size)
        }
    }
}
