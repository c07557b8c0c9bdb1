/*
 * Sends an integer code and a title/subtitle pair through Android parcels. Writing puts the code
 * first and then has ErrorInfo write the title and then the subtitle. Creator reads the int and
 * passes the same parcel on to ErrorInfo.CREATOR, so reads happen in the same order as writes.
 */
package `in`.calteria.pillion.bookmyride.http

import android.os.Parcel
import android.os.Parcelable

data class TaskSpansAcrossCitiesError(
    val code: Int,
    val error: ErrorInfo
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(code);
        // ErrorInfo's fields are written inline, so ErrorInfo.CREATOR reads them directly.
        error.writeToParcel(out, flags);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskSpansAcrossCitiesError> = Creator()
    }

    class Creator : Parcelable.Creator<TaskSpansAcrossCitiesError> {
        override fun createFromParcel(parcel: Parcel): TaskSpansAcrossCitiesError =
            TaskSpansAcrossCitiesError(
                parcel.readInt(),
                ErrorInfo.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<TaskSpansAcrossCitiesError?> =
            arrayOfNulls(size)
    }

    data class ErrorInfo(
        val title: String,
        val subtitle: String
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title);
            out.writeString(subtitle);
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ErrorInfo> = Creator()
        }

        class Creator : Parcelable.Creator<ErrorInfo> {
            override fun createFromParcel(parcel: Parcel): ErrorInfo =
                ErrorInfo(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<ErrorInfo?> =
                arrayOfNulls(size)
        }
    }
}
