/*
 * Carries an app-update action (a URL, an optional title and description, and a type string) and
 * moves it through an Android Parcel. writeToParcel and CREATOR read and write in the same order:
 * url, title, description, type.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class AppUpdateAction(
    val url: String,
    val title: String?,
    val description: String?,
    var type: String
) : HomeScreenAction() {
    /**
     * Always returns the constant, not the mutable type property, so the two can differ.
     */
    override fun type(): String = TYPE

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel, or the fields shift into
     * the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(url)
            writeString(title)
            writeString(description)
            writeString(type)
        }
    }

    companion object {

        const val TYPE = "APP_UPDATE"

        @JvmField
        val CREATOR: Parcelable.Creator<AppUpdateAction> = object : Parcelable.Creator<AppUpdateAction> {

            override fun createFromParcel(parcel: Parcel): AppUpdateAction {
                return with(parcel) {
                    // url and type are asserted non-null, so a null in either slot throws, while
                    // title and description may come back null.
                    AppUpdateAction(readString()!!, readString(), readString(), readString()!!)
                }
            }

            override fun newArray(size: Int): Array<AppUpdateAction?> = arrayOfNulls(size)
        }
    }
}
