/*
 * KeyRightIcon holds three required strings and writes them to a Parcel in the order keyHtml,
 * backgroundColor, imageUrl. It uses no flags, because none of the fields can be null. In JSON,
 * imageUrl comes from the key "imgUrl".
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * [keyHtml]: required string which can contain html tags.
 * [backgroundColor]: required background colour of the icon.
 * [imageUrl]: required url of the icon.
 *
 * */
data class KeyRightIcon(
    @Json(name = "keyHtml")
    val keyHtml : String,
    @Json(name = "backgroundColor")
    val backgroundColor : String,
    @Json(name = "imgUrl")
    val imageUrl : String
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyRightIcon> = KeyRightIconCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyHtml)
        parcel.writeString(backgroundColor)
        parcel.writeString(imageUrl)
    }

    class KeyRightIconCreator : Parcelable.Creator<KeyRightIcon> {

        /**
         * The three reads follow the write order, and !! throws if any slot holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): KeyRightIcon = KeyRightIcon(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<KeyRightIcon?> = arrayOfNulls(size)
    }
}
