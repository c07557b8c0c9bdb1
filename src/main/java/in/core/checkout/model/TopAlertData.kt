/*
 * Models a top alert with an optional background colour string, title, subtitle and promo timer,
 * mapped from JSON by Moshi and passed between Android components in a Parcel. An int flag comes
 * before each nullable nested object: 1 when the object is present and 0 when it is null.
 * createFromParcel reads the flags and objects in the same order that writeToParcel writes them.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.PromoTimerData

data class TopAlertData(
    @Json(name = "bg_color") val bgColor: String?,
    @Json(name = "title") val title: TextComponent?,
    @Json(name = "subtitle") val subtitle: TextComponent?,
    @Json(name = "promo_timer_data") val promoTimerData: PromoTimerData?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TopAlertData> {

        override fun createFromParcel(parcel: Parcel): TopAlertData {
            // Constructor arguments are evaluated left to right, so the reads follow the write
            // order: the colour first, then the title, subtitle and timer, each behind its flag.
            return TopAlertData(
                parcel.readString(),
                if (parcel.readInt() != 0) TextComponent.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) TextComponent.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) PromoTimerData.CREATOR.createFromParcel(parcel) else null
            )

        }

        override fun newArray(size: Int): Array<TopAlertData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The colour string needs no flag because writeString accepts null and readString returns
        // it.
        parcel.writeString(bgColor)
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }

        if (subtitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subtitle.writeToParcel(parcel, flags)
        }

        if (promoTimerData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promoTimerData.writeToParcel(parcel, flags)
        }
    }
}
