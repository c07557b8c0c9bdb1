/*
 * Represents a payload-free home-screen action whose only parcelled content is its type string.
 * Equality and hashing ignore that string, so any two instances are treated as the same value.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class LocalShowNavigationBarAction(
    val type: String = TYPE
) : HomeScreenAction() {
    override fun type() = TYPE
    /**
     * Prints the constant TYPE, so the text is the same whatever the type property holds.
     */
    override fun toString() = "TYPE = $TYPE"

    // Every instance counts as equal, whatever its type field holds
    override fun equals(other: Any?) = other is LocalShowNavigationBarAction

    /**
     * A fixed hash keeps hashCode consistent with equals, because every instance compares equal.
     */
    override fun hashCode() = -1389134378

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<LocalShowNavigationBarAction> {
        /**
         * The !! throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(source: Parcel): LocalShowNavigationBarAction =
            LocalShowNavigationBarAction(source.readString()!!)

        override fun newArray(size: Int): Array<LocalShowNavigationBarAction?> = arrayOfNulls(size)
    }

    companion object {
        const val TYPE = "LOCAL_SHOW_NAVIGATION_BAR"

        /**
         * Exposes CREATOR as the static field that Android's parcel lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocalShowNavigationBarAction> = Creator()
    }
}
