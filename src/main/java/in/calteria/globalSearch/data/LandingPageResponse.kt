/*
 * Holds a nullable list of home-screen widgets and two optional strings, and writes them to an
 * Android Parcel and reads them back. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: a presence flag, then the widget count and each widget, then
 * searchType and searchPlaceHolder. CREATOR is what the framework calls to rebuild an instance.
 */
package `in`.calteria.globalSearch.data

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.HomeScreenWidget

data class LandingPageResponse(val widgets: List<HomeScreenWidget>?,
                          val searchType: String?,
                          val searchPlaceHolder: String?) : Parcelable {

  constructor(parcel: Parcel) : this(
      // A leading flag marks whether the widget list was written at all
      if (parcel.readInt() == 0) null else {
        // The count was written right after a flag of 1, so it sizes the list before the widgets
        // are read one by one.
        val size = parcel.readInt()
        val list = ArrayList<HomeScreenWidget?>(size)
        for (i in 0 until size) {
          // Each widget is read with this class's class loader, so it is rebuilt through that
          // widget type's own parcelable support.
          list.add(parcel.readParcelable(LandingPageResponse::class.java.classLoader))
        }
        @Suppress("UNCHECKED_CAST")
        (list as List<HomeScreenWidget>)
      },
      parcel.readString(),
      parcel.readString()) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Only a null list writes the 0 flag, so an empty list (flag 1, size 0) reads back as an empty
    // list rather than null.
    if (widgets == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(widgets.size)
      for (widget in widgets) {
        parcel.writeParcelable(widget, flags)
      }
    }
    parcel.writeString(searchType)
    parcel.writeString(searchPlaceHolder)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<LandingPageResponse> {
      override fun createFromParcel(parcel: Parcel): LandingPageResponse {
        return LandingPageResponse(parcel)
      }

      override fun newArray(size: Int): Array<LandingPageResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
