/*
 * Holds a response made of a data object, a code string and an optional error, and passes it
 * between Android components as a Parcelable. writeToParcel and CREATOR must keep the same field
 * order: data, then code, then error.
 */
package `in`.core.appupdater.api

import android.os.Parcel
import android.os.Parcelable

data class GetAppUrlResponse(private val data: GetAppUrlData,
                             private val code: String,
                             private val error: String?) : Parcelable {

    fun getCode(): String {
        return code
    }

    fun getData(): GetAppUrlData {
        return data
    }

    override fun describeContents(): Int = 0

    /**
     * GetAppUrlData writes its own fields first, so CREATOR has to read them back with
     * GetAppUrlData.CREATOR before the two strings.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) = with(dest!!) {
        data.writeToParcel(this, flags)
        writeString(code)
        writeString(error)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetAppUrlResponse) return false

        if (data != other.data) return false
        if (code != other.code) return false
        if (error != other.error) return false

        return true
    }

    fun getError(): String? {
        return error
    }

    /**
     * Combines the fields as 31*(31*data + code) + error, and a null error adds 0.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetAppUrlResponse> = object : Parcelable.Creator<GetAppUrlResponse> {
            // code is unwrapped with !!, so a parcel that holds null there throws, while error
            // stays nullable.
            override fun createFromParcel(source: Parcel) = GetAppUrlResponse(GetAppUrlData.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readString())

            override fun newArray(size: Int): Array<GetAppUrlResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
