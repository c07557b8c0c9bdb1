/*
 * Holds the background colour, styled title and optional icon URL for a cart savings banner. Moshi
 * fills it from JSON using the annotated field names, and it travels between Android components as
 * a Parcelable. The parcel constructor reads fields in the order writeToParcel writes them:
 * colour, title, icon.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class CartSavingData(
    @Json(name = "bg_color")
    val backgroundColor: String,
    val title: SpanText,
    @Json(name = "icon_url")
    val iconUrl: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        SpanText.CREATOR.createFromParcel(parcel),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        // The title writes itself inline with no null marker, so the reader calls SpanText's
        // creator directly.
        title.writeToParcel(parcel, flags)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartSavingData> {
        override fun createFromParcel(parcel: Parcel): CartSavingData {
            return CartSavingData(parcel)
        }

        override fun newArray(size: Int): Array<CartSavingData?> {
            return arrayOfNulls(size)
        }
    }


}
