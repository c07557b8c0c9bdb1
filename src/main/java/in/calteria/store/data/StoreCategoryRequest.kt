/*
 * Holds a store category request that serializes to JSON through Gson or Moshi under the same
 * keys, and passes between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one fixed field order, so any field change must be made in both.
 */
package `in`.calteria.store.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class StoreCategoryRequest(
    @SerializedName("context") @Json(name = "context") val screenContext: StoreScreenContext?,
    @SerializedName("taskId") @Json(name = "taskId") val taskId: String?,
    @SerializedName("viewAll") @Json(name = "viewAll") val viewAll: Boolean,
    @SerializedName("location") @Json(name = "location") val location: Location,
    @SerializedName("subCategory") @Json(name = "subCategory") val subCategory: String? = null,
    @SerializedName("categoryType") @Json(name = "categoryType") val categoryType: String? = null,
    @SerializedName("taskReferenceId") @Json(name = "taskReferenceId") val taskReferenceId: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategoryRequest> =
            object : Parcelable.Creator<StoreCategoryRequest> {
                // Reads fields in the order writeToParcel wrote them; a leading 0 means no screen
                // context.
                override fun createFromParcel(parcel: Parcel) =
                    StoreCategoryRequest(
                        if (parcel.readInt() == 0) null else parcelableCreator<StoreScreenContext>().createFromParcel(parcel),
                        parcel.readString(),
                        (parcel.readInt() != 0),
                        Location.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<StoreCategoryRequest>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag precedes the optional screen context
        if (screenContext == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            screenContext.writeToParcel(out, flags)
        }
        out.writeString(taskId)
        // Stored as 1 or 0; reading treats any nonzero int as true.
        out.writeInt((if (viewAll) 1 else 0))
        // location is non-null, so it is written with no presence flag.
        location.writeToParcel(out, flags)
        // writeString and readString carry null themselves, so these nullable strings need no
        // flag.
        out.writeString(subCategory)
        out.writeString(categoryType)
        out.writeString(taskReferenceId)
    }

}
