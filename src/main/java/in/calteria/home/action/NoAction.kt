/*
 * Represents the action that does nothing. Only its type string is parcelled, and equality and
 * hashing ignore that string, so every instance is interchangeable.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class NoAction(
    val type: String = TYPE
) : HomeScreenAction() {
    override fun type() = TYPE
    override fun toString() = "TYPE = $TYPE"

    // Every instance counts as equal, whatever its type field holds
    override fun equals(other: Any?) = other is NoAction

    /**
     * A constant hash matches the equals rule that every NoAction is equal to every other.
     */
    override fun hashCode() = 1334385268

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<NoAction> {
        /**
         * Rebuilds the action from the single string that writeToParcel stored, and throws if that
         * string is null.
         */
        override fun createFromParcel(source: Parcel): NoAction = NoAction(source.readString()!!)

        override fun newArray(size: Int): Array<NoAction?> = arrayOfNulls(size)
    }

    companion object {
        const val TYPE = "NO_ACTION"

        @JvmField
        val CREATOR: Parcelable.Creator<NoAction> = Creator()
    }
}
