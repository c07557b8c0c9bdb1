/*
 * Holds the funnel id for a location-picker action and parcels it as two strings. The funnelId
 * property is mapped to the same JSON key for both Moshi and Gson, so either library can serialize
 * it.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class LocationSelectAction(
    @Json(name = "funnelId") @SerializedName("funnelId") val funnelId: String,
    val type: String
) : HomeScreenAction() {

    /**
     * Returns the constant TYPE regardless of the type property.
     */
    override fun type() = TYPE

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reader below takes funnelId first and then type, so the order of these two writes
        // must stay fixed.
        dest.writeString(funnelId)
        dest.writeString(type)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<LocationSelectAction> {
        override fun createFromParcel(source: Parcel): LocationSelectAction =
            LocationSelectAction(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<LocationSelectAction?> = arrayOfNulls(size)
    }

    companion object {
        const val TYPE = "LAUNCH_LOCATION_PICKER"

        @JvmField
        val CREATOR: Parcelable.Creator<LocationSelectAction> = Creator()
    }
}
