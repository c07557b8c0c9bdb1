/*
 * Carries the title, subtitle and widget list for a user-info bottom sheet and makes it
 * Parcelable. writeToParcel and CREATOR must stay in step, because both handle the two SpanText
 * values, then a count, then one parcelable per widget, in that order.
 */
package `in`.calteria.store.data

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import `in`.calteria.home.http.HomeScreenWidget

data class UserInfoBottomSheetScreenData(
        val title: SpanText,
        val subtitle: SpanText,
        val widgets: List<HomeScreenWidget>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            title.writeToParcel(this, flags)
            subtitle.writeToParcel(this, flags)
            // The count goes before the entries so the reader knows how many parcelables to read
            // back.
            writeInt(widgets.size)
            widgets.forEach { widget ->
                writeParcelable(widget, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserInfoBottomSheetScreenData> {
        override fun createFromParcel(parcel: Parcel): UserInfoBottomSheetScreenData {
            val title = SpanText.CREATOR.createFromParcel(parcel)
            val subtitle = SpanText.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val widgets = ArrayList<HomeScreenWidget?>(size)
            // readParcelable uses this class loader to build each HomeScreenWidget, and the list
            // is presized to the count read just above.
            val classLoader = UserInfoBottomSheetScreenData::class.java.classLoader
            repeat(size) {
                // Entries are kept as read, including null ones
                widgets.add(parcel.readParcelable<HomeScreenWidget>(classLoader))
            }
            return UserInfoBottomSheetScreenData(title, subtitle, widgets as List<HomeScreenWidget>)
        }

        override fun newArray(size: Int): Array<UserInfoBottomSheetScreenData?> = arrayOfNulls(size)
    }
}
