/*
 * Holds a live page's state: identifier, page type, optional layout and screen-state strings,
 * widget ids and layout version. It is parcelled by hand so it can be passed through Android
 * bundles and intents.
 */
package `in`.calteria.revampedorderdetails.room

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.NonNull

data class LivePageState(
    val identifier: String,
    @NonNull val pageType: String,
    val screenLayoutData: String?,
    val screenState: String? = null,
    val widgetIds: List<String>,
    val layoutVersion: Int
) : Parcelable {
    /**
     * Parcel data is read back in sequence, so this write order must match createFromParcel field
     * for field. Otherwise later values are read into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(pageType)
        parcel.writeString(screenLayoutData)
        parcel.writeString(screenState)
        parcel.writeStringList(widgetIds)
        parcel.writeInt(layoutVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LivePageState> {
        override fun createFromParcel(parcel: Parcel): LivePageState {
            // identifier, pageType and widgetIds are asserted non-null on read, while
            // screenLayoutData and screenState may come back null.
            return LivePageState(
                identifier = parcel.readString()!!,
                pageType = parcel.readString()!!,
                screenLayoutData = parcel.readString(),
                screenState = parcel.readString(),
                widgetIds = parcel.createStringArrayList()!!,
                layoutVersion = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LivePageState?> {
            return arrayOfNulls(size)
        }
    }
}
