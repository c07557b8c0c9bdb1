/*
 * Holds a store's header details and widget list. Gson or Moshi build it from JSON under the same
 * names, and it moves between Android components as a Parcelable. Each nullable non-string field
 * gets a 0 or 1 int before its value, and each list also gets a size. This lets createFromParcel
 * rebuild the fields in the same order writeToParcel wrote them. Strings need no marker because
 * Parcel writes a null string directly.
 */
package `in`.calteria.store.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.StoreAddressWidget

data class StoreInfo(
    @SerializedName("storeName")  @Json(name = "storeName")
    val storeName: String?,

    @SerializedName("rating")  @Json(name = "rating")
    val rating: String?,

    @SerializedName("deliveryPriceText")  @Json(name = "deliveryPriceText")
    val deliveryPriceText: DeliveryPriceText?,

    @SerializedName("etaText")  @Json(name = "etaText")
    val etaText: String?,

    @SerializedName("searchText")  @Json(name = "searchText")
    val searchText: String?,

    @SerializedName("showVneFilter")  @Json(name = "showVneFilter")
    val showVneFilter: Boolean?,

    @SerializedName("storeLocality")  @Json(name = "storeLocality")
    val storeLocality: String?,

    @SerializedName("storeSpecialityText")  @Json(name = "storeSpecialityText")
    val storeSpecialityText: String?,

    @SerializedName("dzid") @Json(name = "dzid")
    val dzid: String,

    @SerializedName("cityId") @Json(name = "cityId")
    val cityId: Int?,

    @SerializedName("tncUrl") @Json(name = "tncUrl")
    val tncUrl: String?,

    @SerializedName("searchGhostText") @Json(name = "searchGhostText")
    val searchGhostText: String?,

    @SerializedName("fssaiLicenseNo") @Json(name = "fssaiLicenseNo")
    val fssaiLicenseNo: String?,

    @SerializedName("merchantInfo") @Json(name = "merchantInfo")
    val merchantDetails: List<StoreAddressWidget.StoreDetails>?,

    @SerializedName("widgets") @Json(name = "widgets")
    val widgets: List<HomeScreenWidget>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeName)
        parcel.writeString(rating)
        // For example, a null deliveryPriceText writes just 0, while a present one writes 1 and
        // then its own fields; the reader checks that int first.
        if (deliveryPriceText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryPriceText.writeToParcel(parcel, flags)
        }
        parcel.writeString(etaText)
        parcel.writeString(searchText)
        // A Boolean? takes two ints: presence, then 1 for true or 0 for false; any nonzero second
        // int reads back as true.
        if (showVneFilter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt((if (showVneFilter) 1 else 0))
        }
        parcel.writeString(storeLocality)
        parcel.writeString(storeSpecialityText)
        // dzid is the one non-null property, and createFromParcel reads it back with a non-null
        // assertion.
        parcel.writeString(dzid)
        if (cityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityId)
        }
        parcel.writeString(tncUrl)
        parcel.writeString(searchGhostText)
        parcel.writeString(fssaiLicenseNo)
        // For example, two merchant entries write 1, then 2, then each entry's fields inline with
        // no class name, so the reader must use the StoreDetails creator directly.
        if (merchantDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(merchantDetails.size)
            merchantDetails.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // writeParcelable also records each item's class, so the reader uses readParcelable with
        // this class's loader rather than a fixed creator.
        if (widgets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(widgets.size)
            widgets.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StoreInfo> {
        /**
         * The unchecked cast turns the rebuilt ArrayList of nullable widgets into the declared
         * List<HomeScreenWidget>.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = StoreInfo(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<DeliveryPriceText>().createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<StoreAddressWidget.StoreDetails>().apply {
                // Reads the count written before the entries, then exactly that many StoreDetails.
                val size = parcel.readInt()
                var i = 0
                while (i < size) {
                    add(parcelableCreator<StoreAddressWidget.StoreDetails>().createFromParcel(parcel))
                    i++
                }
            },
            // Null entries are kept so the list keeps the written size.
            if (parcel.readInt() == 0) null else ArrayList<HomeScreenWidget?>().apply {
                val size = parcel.readInt()
                var i = 0
                while (i < size) {
                    // readParcelable resolves each widget's class by name through StoreInfo's
                    // class loader.
                    add(parcel.readParcelable<HomeScreenWidget>(StoreInfo::class.java.classLoader))
                    i++
                }
            } as List<HomeScreenWidget>,

        )
        override fun newArray(size: Int): Array<StoreInfo?> = arrayOfNulls(size)
    }
}
