/*
 * Parcelable screen action with an optional lazy load URL and widget id, written and read as
 * nullable strings in the same order, URL first.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class LazyLoadAction (val lazyLoadUrl: String?, val widgetId: String?) : ScreenAction(), Parcelable {

    class LazyLoadActionCreator : Parcelable.Creator<LazyLoadAction> {
        override fun createFromParcel(parcel: Parcel) = LazyLoadAction(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<LazyLoadAction?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    /**
     * apply returns the parcel, and the trailing run {} turns the expression into Unit, as the
     * override's return type requires.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.apply {
        writeString(lazyLoadUrl)
        writeString(widgetId)
    }.run {}

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LazyLoadAction> = LazyLoadActionCreator()
    }
}
