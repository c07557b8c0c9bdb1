/*
 * Describes one sub-category entry (name, disabled state, image URL and a required id) parsed from
 * JSON and parcelled by hand. writeToParcel and CREATOR.createFromParcel agree on the order: name,
 * disable flag and value, imageUrl, id.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class SubCategories(
    @Json(name = "name")
    @field:SerializedName("name")
    val name: String?,

    @Json(name = "disable")
    @field:SerializedName("disable")
    val disable: Boolean?,

    @Json(name = "imageUrl")
    @field:SerializedName("imageUrl")
    val imageUrl: String?,

    @Json(name = "id")
    @field:SerializedName("id")
    val id: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // A null disable writes only flag 0; otherwise it writes flag 1 and then 1 or 0, and the
        // reader treats any non-zero value as true.
        if (disable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(disable.toInt())
        }
        dest.writeString(imageUrl)
        dest.writeString(id)
    }

    private fun Boolean.toInt()
            : Int {
        return if (this) 1 else 0
    }

    companion object CREATOR : Parcelable.Creator<SubCategories> {
        override fun createFromParcel(parcel: Parcel): SubCategories {
            // Arguments are evaluated in order, so the reads follow the write order. id uses !!,
            // which throws NullPointerException if a null string is read there.
            return SubCategories(
                    name = parcel.readString(),
                    disable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    imageUrl = parcel.readString(),
                    id = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SubCategories?> {
            return arrayOfNulls(size)
        }
    }
}
