/*
 * Holds the update url as a Parcelable written as one string.
 */
package `in`.core.appupdater.api

import android.os.Parcel
import android.os.Parcelable

/**
 * The store address the app update dialog sends the user to.
 */
data class GetAppUrlData(val url: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetAppUrlData> = object : Parcelable.Creator<GetAppUrlData> {
            // readString()!! throws if the parcel holds null at this place. writeToParcel never
            // puts one there, since url is non-null.
            override fun createFromParcel(source: Parcel) = GetAppUrlData(source.readString()!!)

            override fun newArray(size: Int): Array<GetAppUrlData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
