/*
 * Holds a banner's icon, background colour, text and interaction flag, with helpers that turn the
 * text and its spans into a SpannableString for display. The widgets that contain it write and
 * read its parcel layout inline within their own. So writeToParcel and createFromParcel must keep
 * the same order: icon, colour, flagged text, interaction int.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import com.squareup.moshi.Json
import `in`.calteria.extensions.spannedText
import `in`.core.ui.CalteriaSpan

data class UDFCheckoutMetaData(
    @Json(name = "icon_url")
    val iconUrl: String?,
    @Json(name = "bg_color")
    val bgColor: String?,
    @Json(name = "text_object")
    val textObj: TextComponent?,
    @Json(name = "is_user_interaction_enabled")
    val userInteract: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconUrl)
        dest.writeString(bgColor)

        // A 0 means no text object, while a 1 is followed by the TextComponent's own fields, which
        // createFromParcel reads only after seeing the flag.
        dest.let {
            if (textObj == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                textObj.writeToParcel(it, flags)
            }
        }

        // The Boolean is stored as 1 or 0 and is read back as true for any non-zero value.
        dest.writeInt(if (userInteract) 1 else 0)
    }

    fun bgColor(): String {
        // White is the fallback when the JSON leaves bg_color out or sets it to null.
        return bgColor ?: "#FFFFFF"
    }

    fun buildSpannedText(text: String?, spans: List<CalteriaSpan>?): SpannableString {
        return text.spannedText(spans)
    }

    fun getSpannedText(): SpannableString {
        // When textObj is absent, this passes a null text and a null span list on to the
        // spannedText extension.
        return buildSpannedText(textObj?.text, textObj?.span)
    }

    fun isInteractionEnabled(): Boolean {
        return userInteract
    }

    companion object CREATOR : Parcelable.Creator<UDFCheckoutMetaData> {
        override fun createFromParcel(parcel: Parcel): UDFCheckoutMetaData {
            val iconUrl = parcel.readString()
            val bgColor = parcel.readString()
            val textObject = if (parcel.readInt() == 0) null else TextComponent.CREATOR.createFromParcel(parcel)
            val isInteractionEnabled = parcel.readInt() != 0
            return UDFCheckoutMetaData(iconUrl, bgColor, textObject, isInteractionEnabled)
        }

        override fun newArray(size: Int): Array<UDFCheckoutMetaData?> {
            return arrayOfNulls(size)
        }
    }
}
