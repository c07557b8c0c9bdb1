/*
 * Describes an advertisement banner entry on the home screen, which Moshi fills from JSON and
 * which is passed between Android components through a Parcel. writeToParcel and the nested
 * Creator must agree field by field. Each nullable value is preceded by an int presence flag, and
 * the map is preceded by its size. Styling is written inline rather than as a tagged Parcelable.
 * The companion holds TYPE, the default view type, and CREATOR, which rebuilds instances.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.widgets.advertisementbanner.interfaces.AdvertisementBannerInfo

/**
 * The JSON key "disable" fills disabled, and the key "type" fills viewTypeForBaseAdapter. The
 * constructor defaults set the view type to TYPE and leave eventMeta and styling null.
 */
data class AdvertisementBannerWidget(
    override val imageUrl: String,
    override val aspectRatio: Float?,

    @Json(name = "disable")
    override val disabled: Boolean?,

    override val action: HomeScreenAction,
    override val eventMeta: Map<String, String>? = null,

    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, AdvertisementBannerInfo {

    /**
     * When no styling was given, this returns a CustomStyling with all five arguments null, so
     * callers never receive null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.imageUrl)
        // A nullable Float is written as a flag followed by the value. An aspectRatio of 1.5
        // writes 1 and then 1.5; null writes only 0.
        if (this.aspectRatio == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(this.aspectRatio)
        }
        // A Boolean is stored as an int. false writes 1 and then 0, while null writes a single 0.
        if (this.disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.disabled) 1 else 0)
        }
        parcel.writeParcelable(this.action, flags)
        // The map is laid out as a flag, then a count, then key and value strings in iteration
        // order. For example, {"a":"b"} writes 1, 1, "a", "b".
        parcel.writeInt(if (this.eventMeta != null) 1 else 0)
        if (this.eventMeta != null) {
            parcel.writeInt(this.eventMeta.size)
            for ((key, value) in this.eventMeta) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // This field has no presence flag because writeString and readString carry null
        // themselves.
        parcel.writeString(this.viewTypeForBaseAdapter)
        parcel.writeInt(if (this.styling != null) 1 else 0)
        if (this.styling != null) {
            // The styling is written inline with no class tag, so the reader must call
            // CustomStyling.CREATOR directly instead of readParcelable.
            this.styling.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<AdvertisementBannerWidget> {
        override fun createFromParcel(parcel: Parcel): AdvertisementBannerWidget {
            // The reads must follow the exact order of writeToParcel, and arguments are evaluated
            // left to right. Reordering either side shifts every later field. readString()!!
            // throws if imageUrl comes back null.
            return AdvertisementBannerWidget(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable<Parcelable>(AdvertisementBannerWidget::class.java.classLoader) as HomeScreenAction,
                kotlin.run {
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // The map is presized to the written count, and LinkedHashMap keeps the
                        // keys in the order they were written.
                        val linkedHashMap = LinkedHashMap<String, String>(size)
                        for (i in 0 until size) {
                            linkedHashMap[parcel.readString()!!] = parcel.readString()!!
                        }
                        linkedHashMap
                    }
                },
                parcel.readString(),
                kotlin.run {
                    if (parcel.readInt() != 0) {
                        CustomStyling.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AdvertisementBannerWidget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TYPE = "ADVERTISEMENT_BANNER"

        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisementBannerWidget> = Creator()
    }
}
