/*
 * Carries one widget position as a screen action that can be written to and read from an Android
 * Parcel. writeToParcel stores the position as a single int, and CREATOR.createFromParcel reads it
 * back, so the two must stay in step. Equality and hashing depend only on the position.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

class RemoveWidgetAction(
    val widgetPosition: Int
) : ScreenAction(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(widgetPosition)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoveWidgetAction) return false

        if (widgetPosition != other.widgetPosition) return false

        return true
    }

    override fun hashCode(): Int {
        // The position itself is the hash, so equal instances hash alike; for example, position 3
        // hashes to 3.
        return widgetPosition
    }

    override fun toString(): String {
        return "RemoveWidgetAction(widgetPosition=$widgetPosition)"
    }

    companion object CREATOR : Parcelable.Creator<RemoveWidgetAction> {
        override fun createFromParcel(parcel: Parcel): RemoveWidgetAction {
            return with(parcel) {
                RemoveWidgetAction(readInt())
            }
        }

        override fun newArray(size: Int): Array<RemoveWidgetAction?> {
            return arrayOfNulls(size)
        }
    }
}
