/*
 * Holds seven optional analytics strings for a screen and makes them Parcelable so they can travel
 * between Android components; writing and reading depend on the same field order.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable

data class JioPayAnalyticsScreenData(
    val networkType: String? = null,
    val areaId: String? = null,
    val cityId: String? = null,
    val sourcePage: String? = null,
    val landingPage: String? = null,
    val taskId: String? = null,
    val funnelId: String? = null
) : Parcelable {

    /**
     * Each field is written as a nullable string in constructor order, and createFromParcel reads
     * them back by position, so reordering either side would swap values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(networkType)
        parcel.writeString(areaId)
        parcel.writeString(cityId)
        parcel.writeString(sourcePage)
        parcel.writeString(landingPage)
        parcel.writeString(taskId)
        parcel.writeString(funnelId)

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JioPayAnalyticsScreenData> {
        override fun createFromParcel(parcel: Parcel): JioPayAnalyticsScreenData {
            // Null strings written above read back as null, so absent fields stay null after the
            // round trip.
            return JioPayAnalyticsScreenData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(), parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JioPayAnalyticsScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
