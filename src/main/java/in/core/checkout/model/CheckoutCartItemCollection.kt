/*
 * Groups a list of home-screen widgets under optional left and right subtitles, together with a
 * store-closed flag, as one cart item collection widget. Moshi reads it from JSON, and it is
 * carried through Parcels. The parcel constructor must read in exactly the order writeToParcel
 * writes: item count and items, left subtitle, right subtitle, store-closed flag, disabled, type,
 * event metadata, styling. Nullable values carry a leading 0/1 marker, while the store-closed flag
 * is a bare int. This field order differs from CartSavingWidget, where event metadata comes before
 * disabled.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import `in`.calteria.home.http.BackgroundStruct
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

import java.util.ArrayList
import java.util.LinkedHashMap

data class CheckoutCartItemCollection(
    val data: List<HomeScreenWidget>,
    @Json(name = "left_subtitle")
    val leftSubtitle: SpanText? = null,
    @Json(name = "right_subtitle")
    val rightSubtitle: SpanText? = null,
    val isStoreClosed: Boolean,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = "CART_ITEM_COLLECTION",
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable{

    /**
     * A white solid background that styling() uses only when no styling was supplied. Being
     * private and not parcelled, it is rebuilt for every instance, including ones read from a
     * Parcel.
     */
    private val backgroundStruct = BackgroundStruct(
        null, "#FFFFFF", "SOLID", null
    )

    constructor(parcel: Parcel) : this(
        kotlin.run {
            // The item count comes first, then each item as written by writeParcelable, which
            // records its class so readParcelable can rebuild each widget with this class's
            // loader.
            val count = parcel.readInt()
            // Items are kept exactly as read, nulls included.
            val tempData = ArrayList<Parcelable?>(count)
            repeat(count) {
                val temp = parcel.readParcelable<Parcelable>(
                    CheckoutCartItemCollection::class.java.classLoader
                )
                tempData.add(temp)
            }
            return@run tempData as List<HomeScreenWidget>
        },
        if(parcel.readInt() == 0) {
            null
        } else {
            SpanText.CREATOR.createFromParcel(parcel)
        },
        if(parcel.readInt() == 0) {
            null
        } else {
            SpanText.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt() != 0,
        if(parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        parcel.readString(),
        if(parcel.readInt() == 0) {
            null
        } else {
            // Same layout as the writer: the count, then key and value strings alternating.
            val count = parcel.readInt()
            val map = LinkedHashMap<String?, String?>(count)
            repeat(count) {
                val key = parcel.readString()
                val value = parcel.readString()
                map[key] = value
            }
            map as Map<String, String>
        },
        if(parcel.readInt() == 0) {
            null
        } else {
            CustomStyling.CREATOR.createFromParcel(parcel)
        },
    )

    /**
     * Falls back to a styling that carries only the white background struct in its fourth slot
     * when no styling was set.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null,null,null,backgroundStruct,null)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach {
            // Each widget must also be Parcelable, since it is cast before writing and the cast
            // throws otherwise; a null item is written as null.
            parcel.writeParcelable(it as Parcelable?, flags)
        }
        if(leftSubtitle == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            leftSubtitle.writeToParcel(parcel, flags)
        }
        if(rightSubtitle == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rightSubtitle.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isStoreClosed) 1 else 0)
        if(disabled == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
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
        if(styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckoutCartItemCollection> {
        override fun createFromParcel(parcel: Parcel): CheckoutCartItemCollection {
            return CheckoutCartItemCollection(parcel)
        }

        override fun newArray(size: Int): Array<CheckoutCartItemCollection?> {
            return arrayOfNulls(size)
        }
    }


}
