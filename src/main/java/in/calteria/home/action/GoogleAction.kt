/*
 * Holds a location-based home screen action and lets it travel through a Parcel. writeToParcel
 * writes twelve strings in declaration order, and CREATOR reads them back in that same order to
 * rebuild the data class. The first three fields take their JSON names from the shared KEY_
 * constants, for both Moshi and Gson.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class GoogleAction(
    @Json(name = KEY_TAG) @SerializedName(KEY_TAG) val tag: String,
    @Json(name = KEY_SUBTAG) @SerializedName(KEY_SUBTAG) val subTag: String,
    @Json(name = KEY_FUNNEL_ID) @SerializedName(KEY_FUNNEL_ID) val funnelId: String,
    val type: String,
    val title: String,
    val displayAddress: String,
    val locality: String,
    val latitude: String,
    val longitude: String,
    val pageType: String? = null,
    val pageData: String? = null,
    val storeId: String? = null
) : HomeScreenAction() {

    /**
     * Always reports the fixed TYPE constant, whatever the type property holds.
     */
    override fun type(): String = TYPE

    override fun describeContents() = 0

    /**
     * This field order is the wire format; changing it without the same change in createFromParcel
     * shifts every later value into the wrong field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeString(subTag)
        out.writeString(funnelId)
        out.writeString(type)
        out.writeString(title)
        out.writeString(displayAddress)
        out.writeString(locality)
        out.writeString(latitude)
        out.writeString(longitude)
        // The last three may be null; writeString records the null and readString gives null back
        // for them.
        out.writeString(pageType)
        out.writeString(pageData)
        out.writeString(storeId)
    }

    companion object {
        const val TYPE = "GOOGLE"
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleAction> = object : Parcelable.Creator<GoogleAction> {

            override fun createFromParcel(parcel: Parcel): GoogleAction {
                // The !! throws NullPointerException if any of the first nine strings was null in
                // the parcel.
                return GoogleAction(
                    tag = parcel.readString()!!,
                    subTag = parcel.readString()!!,
                    funnelId = parcel.readString()!!,
                    type = parcel.readString()!!,
                    title = parcel.readString()!!,
                    displayAddress = parcel.readString()!!,
                    locality = parcel.readString()!!,
                    latitude = parcel.readString()!!,
                    longitude = parcel.readString()!!,
                    pageType = parcel.readString(),
                    pageData = parcel.readString(),
                    storeId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GoogleAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
