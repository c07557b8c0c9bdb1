/*
 * Carries the icon address, title, subtitle, button label and action shown by the age-verification
 * blocker, and parcels them in declaration order. The reader takes each value back in that same
 * order with no presence flags, so every field must be non-null when written.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import `in`.calteria.home.action.HomeScreenAction

data class AgeVerificationBlockerData(
    @Json(name = "icon")
    val iconUrl: String,
    @Json(name = "title")
    val title: SpanText,
    @Json(name = "subtitle")
    val subtitle: SpanText,
    @Json(name = "button_text")
    val buttonText: String,
    @Json(name = "action")
    val action: HomeScreenAction
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        title.writeToParcel(parcel, flags)
        subtitle.writeToParcel(parcel, flags)
        parcel.writeString(buttonText)
        // writeParcelable records the action's class name ahead of its contents; the reader
        // resolves it with this class's class loader and throws through !! if it reads null.
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AgeVerificationBlockerData> {
            override fun createFromParcel(parcel: Parcel): AgeVerificationBlockerData =
                AgeVerificationBlockerData(
                    parcel.readString()!!,
                    SpanText.CREATOR.createFromParcel(parcel),
                    SpanText.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readParcelable<HomeScreenAction>(AgeVerificationBlockerData::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<AgeVerificationBlockerData?> =
                Array(size) { null }
        }
    }
}
