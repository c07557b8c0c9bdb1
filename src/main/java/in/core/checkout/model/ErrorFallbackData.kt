/*
 * Holds a title and a subtitle, each a TextComponent, parsed from JSON and passed through a
 * Parcel. Each one is written inline by its own writeToParcel with no type or null marker, so the
 * reader must take the title first and then the subtitle.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ErrorFallbackData(
    @Json(name = "title") val title: TextComponent,
    @Json(name = "subtitle") val subtitle: TextComponent
) : Parcelable {
    /**
     * Calls TextComponent.CREATOR directly, which matches writeToParcel because nothing was
     * written ahead of each component's fields.
     */
    constructor(parcel: Parcel) : this(
        TextComponent.CREATOR.createFromParcel(parcel),
        TextComponent.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        subtitle.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorFallbackData> {
        override fun createFromParcel(parcel: Parcel): ErrorFallbackData {
            return ErrorFallbackData(parcel)
        }

        override fun newArray(size: Int): Array<ErrorFallbackData?> {
            return arrayOfNulls(size)
        }
    }
}
