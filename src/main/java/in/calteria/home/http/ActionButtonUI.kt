/*
 * Describes one action button (span text, optional background and border color strings, a home
 * screen action and two nullable display flags) and copies it through an Android Parcel.
 * writeToParcel and Creator.createFromParcel share one fixed field order, so they must be edited
 * together.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import `in`.calteria.home.action.HomeScreenAction

data class ActionButtonUI(
        @Json(name = "text") val text: SpanText,
        @Json(name = "background_color") val backgroundColor: String?,
        @Json(name = "border_color") val borderColor: String?,
        @Json(name = "action") val action: HomeScreenAction,
        var loaderShown: Boolean? = false,
        var dismissButton: Boolean? = false

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        text.writeToParcel(out, flags)
        out.writeString(backgroundColor)
        out.writeString(borderColor)
        out.writeParcelable(action,flags)
        out.run {
            // A set flag takes two ints, a 1 and then 1 or 0 for the value: true gives 1,1 and
            // false gives 1,0, while null gives a single 0.
            loaderShown?.run {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)
            dismissButton?.run {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionButtonUI> = Creator()
    }


    class Creator : Parcelable.Creator<ActionButtonUI> {
        override fun createFromParcel(parcel: Parcel): ActionButtonUI = parcel.run{
            ActionButtonUI(
                    SpanText.CREATOR.createFromParcel(this),
                    readString(),
                    readString(),
                    readParcelable<HomeScreenAction?>(ActionButtonUI::class.java.classLoader) as HomeScreenAction,
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ActionButtonUI?> {
            return arrayOfNulls(size)
        }

    }
}
