/*
 * Describes a colour gradient from JSON as colour strings, a type and an optional orientation, and
 * turns the orientation into a GradientDrawable value. It is Parcelable by hand as five strings.
 */
package `in`.calteria.home.http

import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class CustomGradient(
    @Json(name = "startColor") val startColor: String,
    @Json(name = "centreColor") val centreColor: String? = null,
    @Json(name = "endColor") val endColor: String,
    @Json(name = "type") val type: String,
    val orientation: String? = null
) : Parcelable {
    /**
     * createFromParcel reads the five strings by position into the constructor, so this write
     * order must match the parameter order exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(startColor)
        out.writeString(centreColor)
        out.writeString(endColor)
        out.writeString(type)
        out.writeString(orientation)
    }

    override fun describeContents(): Int = 0

    val gradientType get() =
        if (type == "LINEAR") GradientDrawable.LINEAR_GRADIENT
        else GradientDrawable.LINEAR_GRADIENT

    val gradientOrientation: GradientDrawable.Orientation get() {
        // For example, "HORIZONTAL" gives LEFT_RIGHT, and any other value, including null, gives
        // TOP_BOTTOM.
        return if (orientation == "HORIZONTAL") GradientDrawable.Orientation.LEFT_RIGHT
        else  GradientDrawable.Orientation.TOP_BOTTOM
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomGradient> = object : Parcelable.Creator<CustomGradient> {
            override fun createFromParcel(parcel: Parcel): CustomGradient = parcel.run {
                CustomGradient(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }

            override fun newArray(size: Int): Array<CustomGradient?> = arrayOfNulls(size)
        }
    }

    enum class GradientType{
        LINEAR
    }
}
