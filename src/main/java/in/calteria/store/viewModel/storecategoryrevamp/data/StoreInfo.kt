/*
 * Holds a store's title, coordinates, city id, dzid and widget list as read from JSON by Moshi or
 * Gson, and writes and reads it through a hand-coded Parcel layout. writeToParcel and the CREATOR
 * companion must walk the fields in the same order. A 0/1 presence int goes ahead of each nullable
 * number or list, and a size goes ahead of list elements, so any mismatch shifts every later read.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.http.HomeScreenWidget

data class StoreInfo(
        @Json(name = "title")
        @field:SerializedName("title")
        val title: String?,

        @Json(name = "lat")
        @field:SerializedName("lat")
        val lat: Double?,

        @Json(name = "lng")
        @field:SerializedName("lng")
        val lng: Double?,

        @Json(name = "cityID")
        @field:SerializedName("cityID")
        val cityID: Int?,

        @Json(name = "dzid")
        @field:SerializedName("dzid")
        val dzid: String?,

        @Json(name = "widgets")
        @field:SerializedName("widgets")
        val widgets: List<HomeScreenWidget>?
) : Parcelable {
        override fun describeContents() = 0

        /**
         * The order is title, lat, lng, cityID, dzid, widgets, and createFromParcel reads in that
         * order. Example: lat 12.9, lng null and cityID 4 write flag 1 and 12.9, then flag 0, then
         * flag 1 and 4.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                if (lat == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeDouble(lat)
                }

                if (lng == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeDouble(lng)
                }

                if (cityID == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        dest.writeInt(cityID)
                }

                // writeString carries null itself, so title and dzid need no presence flag.
                dest.writeString(dzid)

                // A non-null list writes flag 1, its size, then each widget parcelled with its own
                // class information, so subclasses survive the round trip.
                if (widgets == null) {
                        dest.writeInt(0)
                } else {
                        dest.writeInt(1)
                        val size = widgets.size
                        dest.writeInt(size)
                        widgets.forEach {
                                dest.writeParcelable(it, flags)
                        }
                }
        }

        /**
         * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field Android
         * looks up when unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<StoreInfo> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): StoreInfo {

                        val title = parcel.readString()

                        // Each flag int is read before its value. A 0 flag means nothing more was
                        // written for that field, so the next read moves straight on to the next
                        // field.
                        val lat = if(parcel.readInt() == 0) null else {
                                parcel.readDouble()
                        }
                        val lng = if(parcel.readInt() == 0) null else {
                                parcel.readDouble()
                        }

                        val cityID = if(parcel.readInt() == 0) null else {
                                parcel.readInt()
                        }

                        val dzid = parcel.readString()

                        val widgets = if (parcel.readInt() == 0) null else {
                                val itemsRead = parcel.readInt()
                                val widgetsList = arrayListOf<HomeScreenWidget?>()
                                (1..itemsRead).forEach {
                                        // Widgets are resolved with this class's class loader,
                                        // which is needed to find the concrete widget subclasses.
                                        val tempBox =
                                                parcel.readParcelable<HomeScreenWidget>(StoreInfo::class.java.classLoader)
                                        widgetsList.add(tempBox)
                                }
                                widgetsList as List<HomeScreenWidget>
                        }

                        // widgets is passed positionally as the sixth argument, which lines up
                        // with the last constructor parameter.
                        return StoreInfo(
                                title = title,
                                lat = lat,
                                lng = lng,
                                cityID = cityID,
                                dzid = dzid,
                                widgets
                        )
                }

                override fun newArray(size: Int): Array<StoreInfo?> {
                        return arrayOfNulls(size)
                }
        }
}
