/*
 * Wraps the ETA payload found under the JSON "data" key and makes it parcelable by handing all
 * parcel reading and writing to EtaData.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class EtaApiResponse(
    @Json(name = "data") val data: EtaData

) : Parcelable {
    /**
     * Reads the nested EtaData straight from the same parcel. This works because writeToParcel
     * adds nothing before the inner fields.
     */
    constructor(
        parcel: Parcel
    ) : this(
        EtaData(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EtaApiResponse> {
        override fun createFromParcel(parcel: Parcel): EtaApiResponse {
            return EtaApiResponse(parcel)
        }

        override fun newArray(size: Int): Array<EtaApiResponse?> {
            return arrayOfNulls(size)
        }
    }
}
