/*
 * Models a track-info widget that Moshi decodes from JSON and that is passed between Android
 * components as a Parcelable. The nested TrackInfoData is written inline into the same parcel
 * instead of as a separate parcelable object. Because of this, writeToParcel and CREATOR must
 * handle the fields in exactly the same sequence. Each nullable field is preceded by an int
 * presence flag, 0 for null and 1 for present, and the reader checks this flag before it decodes
 * the value.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import `in`.calteria.home.http.Component
import `in`.calteria.home.http.ComponentType
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

@JsonClass(generateAdapter = false)
data class TrackInfo(
    @Json(name = "version")
    val version: Int,
    @Json(name = "data")
    val data: TrackInfoData,
    @Json(name = "id")
    val trackId: String,
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?,
    override val styling: CustomStyling? = null
) : Parcelable, HomeScreenWidget, Component {

    override fun styling(): CustomStyling {
        // When no styling was supplied, this returns a new CustomStyling built from five nulls, so
        // callers never receive null.
        return this.styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun type() = ComponentType.TRACK_INFO

    companion object {
        const val TYPE = "TRACK_INFO"
        @JvmField val CREATOR: Parcelable.Creator<TrackInfo> = object : Parcelable.Creator<TrackInfo> {
            // Fields are read in the order writeToParcel writes them. For disabled, the first int
            // is the presence flag and the second is the value, so the ints 1 then 0 give false
            // and a single 0 gives null.
            override fun createFromParcel(parcel: Parcel) = TrackInfo(
                parcel.readInt(),
                TrackInfoData.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<TrackInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(version)
        data.writeToParcel(parcel, flags)
        parcel.writeString(trackId)
        // A nullable Boolean takes two ints when it is present but only one when it is null. Any
        // change to this layout must be mirrored in createFromParcel.
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        // The styling flag is written before the styling body, so the reader knows whether to call
        // CustomStyling.CREATOR at all.
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    override val eventMeta: Map<String, String>
        get() = TODO("Not yet implemented")
}
