/*
 * Describes one safety card: a span-formatted body and title, an icon URL, and optional dark and
 * light colour hex strings. It serves them through safety.SafetyInfoCards and copies them through
 * a Parcel field by field.
 */
package com.calteria.components.postorder

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText

data class SafetyInfoCards(
    val body: SpanText,
    val iconUrl: String,
    val title: SpanText,
    val darkColorHex: String?,
    val lightColorHex: String?
) : safety.SafetyInfoCards, Parcelable {

    override fun body(): SpanText {
        return body
    }

    override fun darkColorHex(): String? {
        return darkColorHex
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun iconURl(): String {
        return iconUrl
    }

    override fun lightColorHex(): String? {
        return lightColorHex
    }

    override fun title(): SpanText {
        return title
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This write order (body, iconUrl, title, darkColorHex, lightColorHex) must match the
        // reads in createFromParcel, because Parcel data carries no field names.
        body.writeToParcel(out, flags)
        out.writeString(iconUrl)
        title.writeToParcel(out, flags)
        out.writeString(darkColorHex)
        out.writeString(lightColorHex)
    }

    companion object CREATOR : Parcelable.Creator<SafetyInfoCards> {
        override fun createFromParcel(parcel: Parcel): SafetyInfoCards {
            // Because iconUrl is non-null, writeToParcel always writes a string there, so the !!
            // holds for its output; the nullable colours come back as null when null was written.
            return SafetyInfoCards(
                body = SpanText.CREATOR.createFromParcel(parcel),
                iconUrl = parcel.readString()!!,
                title = SpanText.CREATOR.createFromParcel(parcel),
                darkColorHex = parcel.readString(),
                lightColorHex = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SafetyInfoCards?> {
            return arrayOfNulls(size)
        }
    }

}
