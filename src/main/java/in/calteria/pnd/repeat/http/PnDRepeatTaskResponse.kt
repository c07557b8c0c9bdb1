/*
 * Response model for repeating a task, carrying pickup and drop addresses, the parent task id,
 * tag, subtag and selected categories. Gson and Moshi both map it through snake_case keys. It
 * implements Parcelable by hand, so it can be passed in a Parcel.
 */
package `in`.calteria.pnd.repeat.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PnDRepeatTaskResponse(
    @SerializedName("pickup_details")
    @Json(name = "pickup_details")
    val pickupDetails: Addresses?,
    @SerializedName("drop_details")
    @Json(name = "drop_details")
    val dropDetails: Addresses?,
    @SerializedName("parent_task_reference_id")
    @Json(name = "parent_task_reference_id")
    val parentTaskId: String?,
    val tag: String?,
    val subtag: String?,
    @SerializedName("selected_categories")
    @Json(name = "selected_categories")
    val selectedCategories: List<String>? = emptyList()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, because Parcel fields are
     * positional.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(pickupDetails, flags)
        out.writeParcelable(dropDetails, flags)
        out.writeString(parentTaskId)
        out.writeString(tag)
        out.writeString(subtag)
        out.writeStringList(selectedCategories)
    }

    class Creator : Parcelable.Creator<PnDRepeatTaskResponse> {
        override fun createFromParcel(parcel: Parcel): PnDRepeatTaskResponse {
            return PnDRepeatTaskResponse(
                parcel.readParcelable(PnDRepeatTaskResponse::class.java.classLoader),
                parcel.readParcelable(PnDRepeatTaskResponse::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<PnDRepeatTaskResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PnDRepeatTaskResponse> = Creator()
    }

}
