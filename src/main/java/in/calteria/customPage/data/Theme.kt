/*
 * Defines the two themes and lets them be passed in a Parcel by constant name.
 */
package `in`.calteria.customPage.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

enum class Theme: Parcelable, Serializable {
    @Json(name = "LIGHT")
    LIGHT,
    @Json(name = "DARK")
    DARK;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The constant name is the whole parcelled form, so renaming a constant breaks reading
        // values written under the old name.
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            // Throws if the string is null or names no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }


}
