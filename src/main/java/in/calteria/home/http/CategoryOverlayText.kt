/*
 * Carries the text shown over a category tile, with its background and text colors, wrapping mode
 * and optional span list, as decoded from JSON with Moshi names, and exposes it through
 * OverlayTextInfo. It is passed between Android components as a Parcel: writeToParcel writes the
 * five fields in declaration order, and CREATOR reads them back in that same order, so the two
 * must change together.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.core.ui.CalteriaSpan
import `in`.calteria.home.widgets.categorytiles.interfaces.OverlayTextInfo

data class CategoryOverlayText(
        @Json(name = "background_color") val bgColor: String,
        @Json(name = "text_wrapping") val wrapping: String?,
        @Json(name = "span") val span: List<CalteriaSpan>?,
        @Json(name = "text") val text: String,
        @Json(name = "text_color") val textColor: String
) : Parcelable, OverlayTextInfo {

    override fun text(): String {
        return text
    }

    override fun spanInfo(): List<CalteriaSpan>? {
        return span
    }

    override fun backgroundColor(): String {
        return bgColor
    }

    override fun textColor(): String {
        return textColor
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgColor)
        parcel.writeString(wrapping)
        // 0 marks a null list, 1 a present one followed by its size and items
        if (span == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(span.size)
            for (item in span) {
                // Each span writes its own record here. The reader calls CalteriaSpan.CREATOR as
                // many times as the size written just before.
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(text)
        parcel.writeString(textColor)
    }

    companion object {
        const val TYPE_SPREAD_TEXT = "FULL"
        const val TYPE_WRAP_TEXT = "WRAP"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryOverlayText> {
            override fun createFromParcel(parcel: Parcel): CategoryOverlayText {
                // The named arguments are evaluated top to bottom, so the reads follow the write
                // order: bgColor, wrapping, span, text, textColor.
                return CategoryOverlayText(
                        bgColor = parcel.readString(),
                        wrapping = parcel.readString(),
                        span = parcel.let {
                            // For three spans, the stream holds 1, then 3, then three span
                            // records. A 0 means no count or items follow, and span becomes null.
                            if (it.readInt() != 0) {
                                val size = it.readInt()
                                val list = ArrayList<CalteriaSpan>(size)
                                repeat(size) {
                                    list.add(CalteriaSpan.CREATOR.createFromParcel(parcel))
                                }
                                list
                            } else
                                null
                        },
                        text = parcel.readString(),
                        textColor = parcel.readString())
            }

            override fun newArray(count: Int): Array<CategoryOverlayText?> {
                return arrayOfNulls(count)
            }
        }
    }
}
