/*
 * Describes one media item and carries it across Android Parcels. The writeToParcel method and
 * CREATOR.createFromParcel must handle the fields in the same order. Each nullable boolean is
 * written as a presence int followed by its value.
 */
package com.calteria.pojo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Media(
    val url: String,
    val autoplayRotations: Boolean?,
    val fallbackImageUrl: String?,
    val type: MediaType,
    val isDefaultAudioEnabled: Boolean?,
    val shouldShowAudioButton: Boolean = true,
) : Parcelable, Serializable {
    companion object CREATOR : Parcelable.Creator<Media> {
        /**
         * Reads in exactly the order writeToParcel writes. A null url string makes the !! throw.
         */
        override fun createFromParcel(`in`: Parcel) = Media(
            `in`.readString()!!,
            if (`in`.readInt() == 0) null else `in`.readInt() != 0,
            `in`.readString(),
            MediaType.CREATOR.createFromParcel(`in`),
            if (`in`.readInt() == 0) null else `in`.readInt() != 0,
            `in`.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Media>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.url)
        // Writes 1 and then 0 or 1, or a lone 0 when null. That lets the reader skip the second
        // int.
        autoplayRotations?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(this.fallbackImageUrl)
        this.type.writeToParcel(out, flags)
        isDefaultAudioEnabled?.let {
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: run {
            out.writeInt(0)
        }
        // Written unconditionally, so the reader consumes this int last.
        out.writeInt(if (this.shouldShowAudioButton) 1 else 0)
    }
}
