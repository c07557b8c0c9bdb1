/*
 * Carries a popup's title and optional subtitle and flattens them into an Android Parcel, and
 * Creator rebuilds an instance by reading the same fields in the same order.
 */
package `in`.calteria.profile.accountDeletionPage.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText

data class PopupData(
    val title: SpanText,
    val subtitle: SpanText?
) : Parcelable {

    /**
     * Zero declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        // A presence flag precedes the optional subtitle
        if (subtitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subtitle.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<PopupData> {
        /**
         * Reads must mirror writeToParcel: title first, then the flag, where 0 means no subtitle
         * follows.
         */
        override fun createFromParcel(parcel: Parcel): PopupData {
            return PopupData(
                title = SpanText.CREATOR.createFromParcel(parcel),
                subtitle = if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<PopupData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PopupData> = Creator()
    }
}
