/*
 * Describes an image-collection home widget read from JSON by Moshi, and makes it Parcelable by
 * hand. writeToParcel and CREATOR work as a pair: fields go out and come back in one fixed order,
 * and each nullable object or collection is preceded by an int flag (0 for null, 1 for present).
 * styling() derives padding from title and scrollBehaviour. imageCollectionDTO() hands the object
 * to ImageCollectionMapper for the banner layer.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import home.mapper.ImageCollectionMapper
import home.widget.banner.ImageCollection
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

data class CalteriaMallImageCollection(
    val title: String?,
    val subtitle: String?,
    val bgColor: String?,
    val scrollBehaviour: String?,
    @Json(name = "disable") override val disabled: Boolean? = false,
    @Json(name = "type") override val viewTypeForBaseAdapter: String?,
    @Json(name = "items") val items: List<CalteriaMallImageCollectionItems>?,
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "lazy_loading") override var lazyLoading: LazyLoading?,
    override val styling: CustomStyling?
) : HomeScreenWidget, LazyLoadingSupported {
    companion object {
        const val TYPE = "IMAGE_COLLECTIONS"
        const val IMAGE_COLLECTIONS_SQUARE_TYPE = "IMAGE_COLLECTIONS_SQUARE"

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field in one but not the other misreads every later value.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CalteriaMallImageCollection> = object : Parcelable.Creator<CalteriaMallImageCollection> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): CalteriaMallImageCollection {
                return CalteriaMallImageCollection(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // Element count written before the items; each item is then read by its
                        // own creator, so item parceling must also stay in step.
                        val size = parcel.readInt()
                        ArrayList<CalteriaMallImageCollectionItems>(size).apply {
                            repeat(size) {
                                add(
                                    CalteriaMallImageCollectionItems.CREATOR.createFromParcel(parcel)
                                )
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // Entries are read as key-then-value pairs after the count; LinkedHashMap
                        // keeps them in the order they were written.
                        LinkedHashMap<String?, String?>(size).apply {
                            repeat(size) {
                                put(parcel.readString(), parcel.readString())
                            }
                        } as Map<String, String>
                    },
                    if (parcel.readInt() == 0) null else parcelableCreator<LazyLoading>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<CalteriaMallImageCollection?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each padding side comes from the parsed styling when set, else from the same default used by
     * the fallback built below. With styling null the copy is null, and only the fallback goes to
     * AppHelpers.withDefaultPadding. Example: no styling, title "Deals" and scrollBehaviour null
     * give left 16, right 16, top 24 and bottom 20.
     */
    override fun styling(): CustomStyling {
        return AppHelpers.withDefaultPadding(
            this.styling?.copy(
                padding = SpacingStruct(
                    left = this.styling?.padding?.left ?: 16,
                    right = this.styling?.padding?.right ?: 16,
                    top = this.styling?.padding?.top ?: if (this.title.isNotNullAndNotEmpty()) {
                        // Top is 24 with a non-empty title, else 0, matching the fallback
                        // below.
                        24
                    } else {
                        0
                    },
                    bottom = this.styling?.padding?.bottom ?: if (scrollBehaviour ?: "SCROLL" == "SCROLL") {
                        20
                    } else {
                        0
                    }
                )
            ),
            CustomStyling(
                SpacingStruct(
                    left = 16,
                    right = 16,
                    top = if (this.title.isNotNullAndNotEmpty()) {
                        24
                    } else {
                        0
                    },
                    bottom = if (scrollBehaviour ?: "SCROLL" == "SCROLL") {
                        20
                    } else {
                        0
                    }
                ),
                null,
                null,
                null,
                null
            )
        )
    }

    /**
     * 0 means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds a new mapper on every call; the result is not cached.
     */
    fun imageCollectionDTO(): ImageCollection {
        return ImageCollectionMapper().mapImageCollection(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(bgColor)
        parcel.writeString(scrollBehaviour)
        // A nullable Boolean takes two ints: a presence flag, then 1 or 0.
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes first so the reader can preallocate and loop the right number of
            // times.
            parcel.writeInt(items.size)
            items.forEach { it.writeToParcel(parcel, flags) }
        }
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            eventMeta.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        if (lazyLoading == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // lazyLoading is a var, so it cannot be smart-cast after the null check and needs !!.
            lazyLoading!!.writeToParcel(parcel, flags)
        }
        if (this.styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.styling.writeToParcel(parcel, flags)
        }
    }
}
