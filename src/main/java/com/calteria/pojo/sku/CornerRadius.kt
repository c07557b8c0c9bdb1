/*
 * Four optional corner radii that Moshi and Gson both read from snake_case keys, and that move
 * between components either as a Parcelable or through Java serialization. The parcel form relies
 * only on the write order matching the read order, so adding a corner means changing writeToParcel
 * and createFromParcel together.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Corner radii in dp; a missing corner stays null.
 */
data class CornerRadius(
    @Json(name = "top_left") @SerializedName("top_left") val topLeft: Int? = null,
    @Json(name = "top_right") @SerializedName("top_right") val topRight: Int? = null,
    @Json(name = "bottom_left") @SerializedName("bottom_left") val bottomLeft: Int? = null,
    @Json(name = "bottom_right") @SerializedName("bottom_right") val bottomRight: Int? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each corner is a 0/1 presence flag followed by its value when present; createFromParcel
     * reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        for (corner in listOf(topLeft, topRight, bottomLeft, bottomRight)) {
            if (corner == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(corner)
            }
        }
    }

    /**
     * Named CREATOR so the companion becomes the static CREATOR field that Parcelable lookup
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<CornerRadius> {
        override fun createFromParcel(parcel: Parcel): CornerRadius {
            // Arguments run left to right, so each flag is read just before its value: the parcel
            // 0, 1, 8, 0, 1, 4 gives topLeft null, topRight 8, bottomLeft null, bottomRight 4.
            return CornerRadius(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CornerRadius?> {
            return arrayOfNulls(size)
        }
    }
}
