/*
 * Display state for a pillion ride, read from JSON through the @Json names and passed between
 * Android components through a hand-written Parcelable. writeToParcel and CREATOR must handle the
 * fields in the same order: title, subtitle, ghost flag, context, image URL, end time and start
 * time. The nullable Boolean and Long fields each carry an int presence marker.
 */
package com.calteria.dataclasses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PillionDisplayState(
    val title: String?,
    @Json(name = SUB_TITLE) val subTitle: String?,
    @Json(name = GHOST_PARTNER_ENABLE) val ghostPartnersEnabled: Boolean?,
    val context: String?,
    @Json(name = RIDER_IMAGE_URL) val riderImageUrl: String?,
    @Json(name = "elapsed_end_time") val elapsedEndTime: Long?,
    @Json(name = "elapsed_st_time") val elapsedStartTime: Long?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        // A nullable Boolean is written as a presence int followed by a value int: false writes 1
        // then 0, and null writes only 0.
        if (ghostPartnersEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (ghostPartnersEnabled) 1 else 0)
        }
        parcel.writeString(context)
        parcel.writeString(riderImageUrl)
        // A non-null Long is written as 1 followed by the long, so 1500 writes 1 and then 1500L,
        // while null writes only 0.
        if (elapsedEndTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(elapsedEndTime)
        }
        if (elapsedStartTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(elapsedStartTime)
        }
    }

    /**
     * A value of 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TITLE = "title"
        const val SUB_TITLE = "subtitle"
        const val GHOST_PARTNER_ENABLE = "show_ghost_partners"
        const val RIDER_IMAGE_URL = "runner_image_url"
        const val CONTEXT = "context"
        @JvmField val CREATOR : Parcelable.Creator<PillionDisplayState> =
                    object : Parcelable.Creator<PillionDisplayState> {
                        override fun createFromParcel(parcel: Parcel): PillionDisplayState {
                            // Each nullable value is preceded by a presence flag (0 = null)
                            return PillionDisplayState(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() }
                            )
                        }

                        // Returns an array of the given size with every slot null.
                        override fun newArray(size: Int): Array<PillionDisplayState?> {
                            return arrayOfNulls(size)
                        }
                    }
    }
}
