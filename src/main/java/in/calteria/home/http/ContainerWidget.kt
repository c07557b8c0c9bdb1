/*
 * A container widget for the home screen that holds child widgets and can be filled in later
 * through lazy loading. It reads its lazy loading settings, styling and cart item through the
 * HomeScreenWidget, LazyLoadingSupported and CartLazyWidget interfaces. It is also Parcelable by
 * hand: writeToParcel and CREATOR.createFromParcel must handle the fields in the same order
 * (widgets, disabled, type, eventMeta, lazyLoading, cartItem, styling). Each nullable value other
 * than the type string is preceded by an int flag, where 0 means null and 1 means a value follows.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import app.home.CartLazyWidget
import com.calteria.pojo.cart.CartItem
import com.squareup.moshi.Json

import `in`.calteria.extensions.isNotNullAndNotEmpty
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi maps the JSON keys "disable", "type" and "lazy_loading" onto these properties, and the
 * view type defaults to TYPE when it is not given.
 */
data class ContainerWidget(
    val widgets: List<HomeScreenWidget>?,
    @Json(name = "disable") override val disabled: Boolean?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "lazy_loading") override var lazyLoading: LazyLoading?,
    var cartItem: CartItem? = null,
    override val styling: CustomStyling?
) : HomeScreenWidget, LazyLoadingSupported, CartLazyWidget {

    fun eventMeta(): Map<String, String>? = eventMeta
    /**
     * Yields the reference_id of the lazy loading settings, or null when lazyLoading is absent.
     */
    fun widgetId(): String? = lazyLoading?.reference_id

    override fun widgets(): List<HomeScreenWidget>? {
        return widgets
    }

    override fun getLazyLoadData(): LazyLoading? {
        return lazyLoading
    }

    override fun needToLazyLoad(): Boolean {
        // When lazyLoading is null, the safe call passes null into isNotNullAndNotEmpty instead of
        // throwing.
        return lazyLoading?.targetUrl.isNotNullAndNotEmpty()
    }

    override fun styling(): CustomStyling {
        // Callers always get a styling object: when none was supplied, a CustomStyling with all
        // five arguments null is built on each call.
        return this.styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun getCurrentCartItem(): CartItem? {
        return cartItem
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContainerWidget> = object : Parcelable.Creator<ContainerWidget> {
            override fun createFromParcel(parcel: Parcel): ContainerWidget = parcel.run {
                ContainerWidget(
                    widgets = if (parcel.readInt() == 0) null else {
                        val widgetsSize = readInt()
                        ArrayList<HomeScreenWidget>(widgetsSize).apply {
                            repeat(widgetsSize) {
                                // ContainerWidget's class loader is used to find the concrete
                                // class of each child widget.
                                add(parcel.readParcelable(ContainerWidget::class.java.classLoader))
                            }
                        }
                    },
                    disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    viewTypeForBaseAdapter = readString(),
                    eventMeta = if (parcel.readInt() == 0) null else {
                        val eventMetaSize = readInt()
                        LinkedHashMap<String, String>(eventMetaSize).apply {
                            repeat(eventMetaSize) {
                                put(readString(), readString())
                            }
                        }
                    },
                    lazyLoading = if (readInt() == 0) null else parcelableCreator<LazyLoading>().createFromParcel(parcel),
                    cartItem = if (readInt() == 0) null else CartItem.CREATOR.createFromParcel(parcel),
                    styling = if (readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ContainerWidget?> = arrayOfNulls(size)
        }

        const val TYPE = "CONTAINER"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // If any write here is reordered, the matching read in createFromParcel must be moved
            // too, or every later field will be read from the wrong position.
            if (widgets == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(widgets.size)
                widgets.forEach {
                    writeParcelable(it, flags)
                }
            }

            if (disabled == null) writeInt(0)
            else {
                writeInt(1)
                // For example, disabled = false writes 1 then 0, while null writes only a single
                // 0.
                writeInt(if (disabled) 1 else 0)
            }

            // No presence flag is written here because writeString records null itself.
            out.writeString(viewTypeForBaseAdapter)

            if (eventMeta == null) writeInt(0)
            else {
                writeInt(1)
                // The entry count is written before the pairs so the reader knows how many
                // key/value strings to read.
                writeInt(eventMeta.size)

                eventMeta.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }

            if (lazyLoading == null) {
                writeInt(0)
            } else {
                writeInt(1)
                lazyLoading?.writeToParcel(this, flags)
            }

            if (cartItem == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cartItem?.writeToParcel(this, flags)
            }

            if (styling == null) {
                writeInt(0)
            } else {
                writeInt(1)
                styling?.writeToParcel(this, flags)
            }
        }
    }

    override fun describeContents(): Int = 0
}
