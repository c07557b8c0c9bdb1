/*
 * Lists the media kinds, which Moshi maps from lowercase JSON names. They are parcelled by their
 * constant name.
 */
package com.calteria.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

enum class MediaType : Parcelable, Serializable {
    @Json(name = "video")
    VIDEO,

    @Json(name = "lottie")
    LOTTIE,


    @Json(name = "image")
    IMAGE;

    companion object CREATOR : Parcelable.Creator<MediaType> {
        /**
         * valueOf needs the exact constant name, such as VIDEO. Any other string, including
         * "video", throws.
         */
        override fun createFromParcel(`in`: Parcel): MediaType = valueOf(`in`.readString()!!)

        override fun newArray(size: Int): Array<MediaType?> = arrayOfNulls<MediaType>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

}
