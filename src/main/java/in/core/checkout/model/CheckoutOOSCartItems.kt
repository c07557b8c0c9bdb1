/*
 * Describes a checkout cart-items widget that Moshi builds from JSON (the @Json names map keys
 * such as "disable" and "type") and that Android can pass between components as a Parcelable.
 * writeToParcel and the Parcel constructor form a hand-written pair and must agree field by field
 * on order and encoding. Most nullable fields carry an int presence flag before the value. The
 * CREATOR companion is the entry point the framework uses to rebuild an instance from a parcel.
 */
package `in`.core.checkout.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.ItemListDataResponse
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.util.LinkedHashMap

data class CheckoutOOSCartItems(
    @Json(name = "data")
    val data: ItemListDataResponse?,
    @Json(name = "action")
    val action: HomeScreenAction?,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json (name = "type")
    override var viewTypeForBaseAdapter: String? = "OOS_ITEMS",
    var extras: CheckoutCartItemsData? = null,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {
    override fun styling(): CustomStyling {
        // When styling is null, a new CustomStyling with all five arguments null is returned, so
        // callers of styling() never receive null.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; moving one field on either
     * side shifts every later read and corrupts the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { exists ->
            when{
                exists == 0 -> null
                else -> parcelableCreator<ItemListDataResponse>().createFromParcel(parcel)
            }
        },
        parcel.readParcelable(CheckoutOOSCartItems::class.java.getClassLoader()),
        parcel.readInt().let { exists ->
            when{
                exists == 0 -> null
                else -> {
                    // The entry count follows the flag, and each entry is read as a key then a
                    // value; for example, a count of 2 consumes four strings.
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
                // A Boolean is stored as two ints: the flag, then 0 or 1. For example, disabled =
                // true writes 1, 1 and reads back as true.
                exists == 0 -> null
                else -> parcel.readInt() != 0
            }
        },
        parcel.readString(),
        parcel.readInt().let { exists ->
            when{
                exists == 0 -> null
                else -> parcelableCreator<CheckoutCartItemsData>().createFromParcel(parcel)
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
      when{
        data == null -> out.writeInt(0)
        else -> {
            out.writeInt(1)
            data.writeToParcel(out, FLAGS)
        }
      }
      out.writeParcelable(action, FLAGS)
      when{ 
        eventMeta == null -> out.writeInt(0)
        else -> {
            out.writeInt(1)
            out.writeInt(eventMeta.size)
            // map is called only for its side effect: each key and value is written in the map's
            // iteration order, and the returned list is discarded.
            eventMeta.map{
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
      }
      when{
        disabled == null -> out.writeInt(0)
        else -> {
            out.writeInt(1)
            out.writeInt(if (disabled) 1 else 0)
        }
      }
      out.writeString(viewTypeForBaseAdapter)
      // extras is a var, so it is copied to a local; this lets the null check smart-cast and
      // ensures the flag and the written value refer to the same object.
      val extras = this.extras
      when{
        extras == null -> out.writeInt(0)
        else -> {
            out.writeInt(1)
            extras.writeToParcel(out, FLAGS)
        }
      }
      when{
        styling == null -> out.writeInt(0)
        else -> {
            out.writeInt(1)
            styling.writeToParcel(out, FLAGS)
        }
      }
    }

    /**
     * The framework finds this companion by the name CREATOR; newArray returns an array of nulls
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CheckoutOOSCartItems> {
      override fun createFromParcel(parcel: Parcel): CheckoutOOSCartItems {
        return CheckoutOOSCartItems(parcel)
      }

      override fun newArray(size: Int): Array<CheckoutOOSCartItems?> {
        return arrayOfNulls(size)
      }
    }
}
