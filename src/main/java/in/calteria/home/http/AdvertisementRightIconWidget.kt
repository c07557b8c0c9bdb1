/*
 * Describes a home screen advertisement with an image, HTML title and subtitle, and a
 * backgroundColor string. Moshi reads it from JSON, and it is sent between components as a Parcel.
 * Its parcel layout follows the banner widget's scheme, but it has no aspect ratio and puts three
 * required strings after the disabled flag. writeToParcel and Creator.createFromParcel must stay
 * in step field by field.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction

/**
 * The JSON key "disable" fills disabled, and "type" fills viewTypeForBaseAdapter. Unlike the
 * banner, imageUrl and action here are plain properties, not overrides.
 */
data class AdvertisementRightIconWidget(
    val imageUrl: String,

    @Json(name = "disable")
    override val disabled: Boolean?,

    val titleHtml: String,
    val subtitleHtml: String,
    val backgroundColor: String,
    val action: HomeScreenAction,
    override val eventMeta: Map<String, String>? = null,

    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling? = null
) : HomeScreenWidget {

    /**
     * When the JSON had no styling, this falls back to a CustomStyling with all five arguments
     * null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.imageUrl)
        // A nullable Boolean is encoded as a presence flag plus 0 or 1. true writes 1, 1, and null
        // writes 0 alone.
        if (this.disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.disabled) 1 else 0)
        }
        // These three strings are non-null and are written without flags. The reader unwraps them
        // with !!.
        parcel.writeString(this.titleHtml)
        parcel.writeString(this.subtitleHtml)
        parcel.writeString(this.backgroundColor)
        parcel.writeParcelable(this.action, flags)
        // A null map costs one int (0), and an empty map costs two ints (1, 0). Otherwise each
        // entry adds a key string and a value string.
        parcel.writeInt(if (this.eventMeta != null) 1 else 0)
        if (this.eventMeta != null) {
            parcel.writeInt(this.eventMeta.size)
            for ((key, value) in this.eventMeta) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // This value is written bare because writeString and readString carry null themselves.
        parcel.writeString(this.viewTypeForBaseAdapter)
        parcel.writeInt(if (this.styling != null) 1 else 0)
        // No class tag precedes the styling fields, so reading goes through CustomStyling.CREATOR
        // rather than readParcelable.
        if (this.styling != null) {
            this.styling.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<AdvertisementRightIconWidget> {
        override fun createFromParcel(parcel: Parcel): AdvertisementRightIconWidget {
            // The argument order mirrors writeToParcel, and moving any read or write misaligns
            // every field after it.
            return AdvertisementRightIconWidget(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Parcelable>(AdvertisementRightIconWidget::class.java.classLoader) as HomeScreenAction,
                kotlin.run {
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // The map is presized to the written count, and its insertion order
                        // matches the write order.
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

        override fun newArray(size: Int): Array<AdvertisementRightIconWidget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TYPE = "ADVERTISEMENT_RIGHT_ICON"

        /**
         * CREATOR is exposed as a static field so Android's Parcelable lookup can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertisementRightIconWidget> = Creator()
    }
}
