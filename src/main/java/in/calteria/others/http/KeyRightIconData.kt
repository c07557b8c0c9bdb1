/*
 * Holds an HTML key text, a background colour string and an image URL, and sends them through a
 * Parcel as three strings in declaration order.
 */
package `in`.calteria.others.http

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class KeyRightIconData(
    val keyHtml: String,
    val backgroundColor: String,
    val imgUrl: String
) : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyHtml)
        parcel.writeString(backgroundColor)
        parcel.writeString(imgUrl)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KeyRightIconData> {
            // Every string must have been written non-null, since reading a null fails the cast to
            // String.
            override fun createFromParcel(parcel: Parcel) = KeyRightIconData(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
            )

            override fun newArray(size: Int) = arrayOfNulls<KeyRightIconData?>(size)
        }
    }
}
