/*
 * Models a home-screen banner carousel that Moshi reads from JSON, that is styled with a padding
 * fallback, and that is mapped to a BannerCarouselWidget for display. It also travels between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel share one format: each
 * nullable field starts with an int flag (0 absent, 1 present), and collections add a count. Both
 * sides must handle fields in the same sequence, or every later field is misread.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json

import home.mapper.BannerWidgetMapper
import home.widget.banner.BannerCarouselWidget
import kotlinx.parcelize.parcelableCreator

data class BannerWidget(
    @Json(name = "title") val title: String?,
    @Json(name = "items") val items: List<BannerWidgetItem>?,
    @Json(name = "disable") override val disabled: Boolean? = false,
    @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    @Json(name = "lazy_loading") override var lazyLoading: LazyLoading?,
    override val styling: CustomStyling? = null
) :
    HomeScreenWidget, LazyLoadingSupported {

    /**
     * Hands the configured styling and a fallback to AppHelpers.withDefaultPadding and returns its
     * result. The fallback holds SpacingStruct(16, 16, 0, 0) and no other parts.
     */
    override fun styling(): CustomStyling {
        return AppHelpers.withDefaultPadding(
            styling, CustomStyling(SpacingStruct(16, 16, 0, 0), null, null, null, null)
        )
    }

    /**
     * A new mapper is built on every call, and the result is not cached.
     */
    fun bannerCarouselDTO(): BannerCarouselWidget {
        return BannerWidgetMapper().mapBannerWidget(this)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(title)
            when (items) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // The count tells the reader how many items follow; for example, two items
                    // write 1, then 2, then each item's fields.
                    writeInt(items.size)
                    items.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            when (disabled) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // The Boolean is stored as ints: false writes 1 then 0, true writes 1 then 1,
                    // and null writes only 0.
                    writeInt(if (disabled) 1 else 0)
                }
            }
            when (eventMeta) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // Entries follow as key then value strings, in the map's iteration order.
                    writeInt(eventMeta.size)
                    eventMeta.forEach { (key, value) ->
                        writeString(key)
                        writeString(value)
                    }
                }
            }
            writeString(viewTypeForBaseAdapter)
            when (lazyLoading) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    // The !! is needed because lazyLoading is a var, so Kotlin cannot smart-cast
                    // it after the null check.
                    lazyLoading!!.writeToParcel(dest, flags)
                }
            }
            when (styling) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    styling.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0
    companion object {
        /**
         * Used as the default value of viewTypeForBaseAdapter.
         */
        const val TYPE = "BANNER_CAROUSEL"
        const val TYPE_IMAGE_COLLECTION_RECTANGLE = "IMAGE_COLLECTIONS_RECTANGLE"
        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerWidget> {
            override fun createFromParcel(parcel: Parcel): BannerWidget {
                return BannerWidget(
                    parcel.readString(),
                    when {
                        parcel.readInt() == 0 -> null
                        else -> {
                            // Rebuilt as an ArrayList that reads as many items as the count
                            // written after the presence flag.
                            ArrayList<BannerWidgetItem>().apply {
                                repeat(parcel.readInt()) {
                                    add(parcelableCreator<BannerWidgetItem>().createFromParcel(parcel))
                                }
                            }
                        }
                    },
                    when {
                        parcel.readInt() == 0 -> null
                        else -> parcel.readInt() != 0
                    },
                    when {
                        parcel.readInt() == 0 -> null
                        else -> {
                            // entries are taken as read, without null checks
                            linkedMapOf<String?, String?>().apply {
                                // linkedMapOf keeps the pairs in the order they were written.
                                repeat(parcel.readInt()) {
                                    put(parcel.readString(), parcel.readString())
                                }
                            } as Map<String, String>
                        }
                    },
                    parcel.readString(),
                    when {
                        parcel.readInt() == 0 -> null
                        else -> parcelableCreator<LazyLoading>().createFromParcel(parcel)
                    },
                    when {
                        parcel.readInt() == 0 -> null
                        else -> CustomStyling.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            // Returns a sized array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<BannerWidget?> {
                return arrayOfNulls(size)
            }
        }
    }
}
