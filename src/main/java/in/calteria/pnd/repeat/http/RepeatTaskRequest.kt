/*
 * Request body that names the task to repeat, with tag and subtag defaulting to "PND". It
 * implements Parcelable by hand, writing and reading the three strings in the same order.
 */
package `in`.calteria.pnd.repeat.http

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class RepeatTaskRequest(
    @SerializedName("task_reference_id")
    @Json(name = "task_reference_id")
    val task_reference_id: String,
    val tag: String = "PND",
    val subtag: String = "PND"
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel, since Parcel reads fields by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(task_reference_id)
        out.writeString(tag)
        out.writeString(subtag)
    }

    class Creator : Parcelable.Creator<RepeatTaskRequest> {
        override fun createFromParcel(parcel: Parcel): RepeatTaskRequest {
            // The properties are non-null, so strings written by writeToParcel are never null. The
            // !! checks only throw if the parcel holds different data.
            return RepeatTaskRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RepeatTaskRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepeatTaskRequest> = Creator()
    }
}
