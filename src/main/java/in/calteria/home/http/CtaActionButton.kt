/*
 * A call-to-action button for the home screen, with span text, background and border colours, and
 * an optional HomeScreenAction. It is Parcelable by hand, and CREATOR reads the fields back in the
 * same order that writeToParcel writes them.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import `in`.calteria.home.action.HomeScreenAction

data class CtaActionButton(
    val text: SpanText,
    @Json(name = "background_color") val backgroundColor: String?,
    @Json(name = "border_color") val borderColor: String?,
    @Json(name = "action") val ctaAction: HomeScreenAction?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The text is non-null, so it is written directly with no presence flag, and the
            // creator reads it back first through SpanText.CREATOR.
            text.writeToParcel(this, flags)
            writeString(backgroundColor)
            writeString(borderColor)
            // writeParcelable records the concrete class, and that lets readParcelable rebuild the
            // right HomeScreenAction subtype with the given class loader.
            writeParcelable(ctaAction, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CtaActionButton> = object : Parcelable.Creator<CtaActionButton> {
            override fun createFromParcel(parcel: Parcel): CtaActionButton = parcel.run {
                CtaActionButton(
                    text = SpanText.CREATOR.createFromParcel(parcel),
                    backgroundColor = readString(),
                    borderColor = readString(),
                    ctaAction = readParcelable(CtaActionButton::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<CtaActionButton?> = arrayOfNulls(size)
        }
    }
}
