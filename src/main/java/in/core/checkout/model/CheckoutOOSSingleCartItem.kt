/*
 * Describes one cart entry in the checkout widget list: a CartItem, optional error entries and
 * item styling, with JSON keys mapped through Moshi. The object is parcelled by hand; the Parcel
 * constructor has to mirror writeToParcel step for step. data is written first with no flag, and
 * each nullable field after it is preceded by an int that is 0 for null and 1 for present. Field
 * order differs from CheckoutOOSCartItems, so the two parcel formats are not interchangeable.
 */
package `in`.core.checkout.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.cart.CartItem
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.ErrorData
import `in`.calteria.checkout.pojo.ItemStyling
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.util.LinkedHashMap

data class CheckoutOOSSingleCartItem(
    val data: CartItem,
    val error: List<ErrorData>?,
    val itemStyling: ItemStyling? = null,
    @Json(name="disable")
    override val disabled: Boolean? = false,
    @Json (name = "type")
    override var viewTypeForBaseAdapter:String? = "OOS_CART_ITEM",
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable {
    override fun styling(): CustomStyling {
        // Falls back to a CustomStyling with all five arguments null, so the adapter always gets a
        // non-null styling object.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    constructor(parcel: Parcel) : this(
        CartItem.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { exists ->
            when{
                exists == 0 -> null
                else -> mutableListOf<ErrorData>().apply{
                    // After the flag comes a count, then that many ErrorData records. An empty
                    // list writes 1 then 0 and comes back as an empty list, which is distinct from
                    // null.
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<ErrorData>().createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readInt().let { exists ->
            when{
                exists == 0 -> null
                else -> parcelableCreator<ItemStyling>().createFromParcel(parcel)
            }
        },
        parcel.readInt().let { exists ->
            when{
                exists == 0 -> null
                else -> parcel.readInt() != 0
            }
        },
        parcel.readString(),
        parcel.readInt().let { exists ->
            when{
                exists == 0 -> null
                else -> {
                    // The count is read first and then used as the map's initial capacity; the
                    // loop then reads one key and one value per iteration until the count reaches
                    // zero.
                    var eventMetaSize = parcel.readInt()
                    val map = LinkedHashMap<String, String>(eventMetaSize)
                    while (eventMetaSize > 0) {
                        map[parcel.readString()!!] = parcel.readString()!!
                        eventMetaSize--
                    }
                    map
                }
            }
        },
        parcel.readInt().let { exists ->
            when{
                exists == 0 -> null
                else -> CustomStyling.CREATOR.createFromParcel(parcel)
            }
        },
    ) 

    override fun describeContents(): Int
    {
      return 0
    }

    // Each nullable value is preceded by an int flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(out: Parcel, FLAGS: Int) {
      // The CartItem is written first and unconditionally; a null here is impossible because the
      // property type is non-null.
      data.writeToParcel(out, FLAGS)
      when{
        error == null -> out.writeInt(0)
        else -> {
            out.writeInt(1)
            out.writeInt(error.size)
            // map is used only to write each ErrorData in list order; the size written just before
            // tells the reader how many records to expect.
            error.map{
                it.writeToParcel(out, FLAGS)
            }
        }
      }
      when{
        itemStyling == null -> out.writeInt(0)
        else -> {
            out.writeInt(1)
            itemStyling.writeToParcel(out, FLAGS)
        }
      }
      when{
        disabled == null -> out.writeInt(0)
        else -> {
            out.writeInt(1)
            // Writes 1 for true and 0 for false; the reader turns any non-zero value into true.
            out.writeInt(if (disabled) 1 else 0)
        }
      }
      out.writeString(viewTypeForBaseAdapter)
      when{
        eventMeta == null -> out.writeInt(0)
        else -> {
            out.writeInt(1)
            out.writeInt(eventMeta.size)
            eventMeta.map{
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
      }
      when{
        // The styling flag and value are written last, and the constructor also reads them last.
        styling == null -> out.writeInt(0)
        else -> {
            out.writeInt(1)
            styling.writeToParcel(out, FLAGS)
        }
      }
    }

    companion object CREATOR : Parcelable.Creator<CheckoutOOSSingleCartItem> {
      override fun createFromParcel(parcel: Parcel): CheckoutOOSSingleCartItem {
        return CheckoutOOSSingleCartItem(parcel)
      }

      override fun newArray(size: Int): Array<CheckoutOOSSingleCartItem?> {
        return arrayOfNulls(size)
      }
    }
}
