/*
 * Wraps CartSavingData as a home-screen widget and banner content. The banner accessors forward to
 * the wrapped data, while a missing animation flag or styling falls back to a default when read.
 * Moshi fills it from JSON, with the type tag defaulting to SAVING_WIDGET. For Parcel transfer,
 * writeToParcel and the parcel constructor must agree on field order: action, data, event
 * metadata, disabled, type, animation flag, styling. Every nullable value except action and type
 * is preceded by an int marker, 0 for null and 1 for present.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import banner.BannerContent

import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

import java.util.LinkedHashMap

data class CartSavingWidget(
    val action: HomeScreenAction?,
    @Json(name = "data")
    val cartSavingData: CartSavingData,
    override val eventMeta: Map<String, String>? = null,
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = "SAVING_WIDGET",
    var showAnimation: Boolean? = true,
    override val styling: CustomStyling?
) : HomeScreenWidget, BannerContent, Parcelable {
    override fun backgroundColor(): String = cartSavingData.backgroundColor

    override fun iconUrl(): String? = cartSavingData.iconUrl

    override fun title(): SpanText = cartSavingData.title

    /**
     * A null animation flag counts as true, matching the constructor default.
     */
    override fun showAnimation(): Boolean = showAnimation ?: true

    /**
     * When no styling was set, returns one built with all five arguments null, so callers never
     * receive null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null,null,null,null,null)
    }

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CartSavingWidget::class.java.classLoader),
        CartSavingData.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else {
            // For a present map, the entry count comes next, then key and value strings
            // alternately, as writeToParcel emits them.
            val count = parcel.readInt()
            // Entries are kept exactly as read, nulls included.
            val map = LinkedHashMap<String?, String?>(count)
            repeat(count) {
                val key = parcel.readString()
                val value = parcel.readString()
                map[key] = value
            }
            map as Map<String, String>
        },
        if(parcel.readInt() == 0) null else {
            // The boolean itself is stored as an int, and any nonzero value reads as true.
            parcel.readInt() != 0
        },
        parcel.readString(),
        if(parcel.readInt() == 0) null else {
            parcel.readInt() != 0
        },
        if(parcel.readInt() == 0) null else {
            CustomStyling.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name and handles null itself, so action needs no
        // presence marker of its own.
        parcel.writeParcelable(action, flags)
        cartSavingData.writeToParcel(parcel, flags)
        if(eventMeta == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            eventMeta.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if(disabled == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        if(showAnimation == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (showAnimation == true) 1 else 0)
        }

        if(styling == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartSavingWidget> {
        override fun createFromParcel(parcel: Parcel): CartSavingWidget {
            return CartSavingWidget(parcel)
        }

        override fun newArray(size: Int): Array<CartSavingWidget?> {
            return arrayOfNulls(size)
        }
    }


}
