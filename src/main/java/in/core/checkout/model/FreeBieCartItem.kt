/*
 * Holds one freebie line in the cart, read from JSON through the Moshi key names. It serves as a
 * home-screen widget and as a checkable item, and it writes its own Parcel form by hand.
 * writeToParcel emits the fields in declaration order, and each nullable field is preceded by an
 * int flag, 0 for null and 1 for present. CREATOR reads the same sequence back, so the writer and
 * the reader must always change together. The item's checked state is the inverse of isUnSelected.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.AddOnType
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.Json
import hd.ItemData
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

/**
 * isUnSelected and viewTypeForBaseAdapter are the only mutable fields, and isUnSelected alone
 * decides what isChecked reports.
 */
data class FreeBieCartItem(
  @Json(name = "is_un_selected")
  var isUnSelected: Boolean,
  @Json(name = "external_item_id")
  val externalItemId: String,
  @Json(name = "sku_id")
  val skuId: String,
  @Json(name = "item_type")
  val itemType: String,
  @Json(name = "name")
  val name: String,
  @Json(name = "quantity")
  val quantity: Int,
  @Json(name = "image_url")
  val imageUrl: String?,
  @Json(name = "variant_types")
  val variantTypes: ArrayList<AddOnType>?,
  @Json(name = "addon_types")
  val addonTypes: ArrayList<AddOnType>?,
  @Json(name = "old_response")
  val oldResponse: ProductItem?,
  @Json(name = "freebie_text")
  val freebieText: String?,
  @Json(name = "disable")
  override val disabled: Boolean? = false,
  @Json(name = "type")
  override var viewTypeForBaseAdapter: String? = "FREEBIE_ITEM_WIDGET",
  override val eventMeta: Map<String, String>? = null,
  override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable, ItemData {

  /**
   * Falls back to a CustomStyling built with all five arguments null, so callers get a non-null
   * value even when the styling field is null.
   */
  override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)
  /**
   * The text colour comes from the original product's offer info; if oldResponse, its offerInfo or
   * its textColor is null, the fixed hex value is used instead.
   */
  override fun color(): String = oldResponse?.offerInfo?.textColor ?: "#5A27CF"
  override fun isChecked(): Boolean = !isUnSelected

  override fun title(): String {
    // freebieText is joined directly before name with no separator, so "FREE " and "Fries" give
    // "FREE Fries"; when the isNotNullAndNotEmpty check fails, only name is returned.
    return if (freebieText.isNotNullAndNotEmpty()) freebieText + name else name
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Booleans are stored as ints, with 1 for true.
    out.writeInt(if (isUnSelected) 1 else 0)
    out.writeString(externalItemId)
    out.writeString(skuId)
    out.writeString(itemType)
    out.writeString(name)
    out.writeInt(quantity)
    out.writeString(imageUrl)
    // Each nullable list is written as a presence flag, then its size, then each AddOnType through
    // its own writeToParcel.
    if (variantTypes == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      val size: Int = variantTypes.size
      out.writeInt(size)
      for (it in variantTypes) {
        it.writeToParcel(out, flags)
      }
    }
    if (addonTypes == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      val size: Int = addonTypes.size
      out.writeInt(size)
      for (it in addonTypes) {
        it.writeToParcel(out, flags)
      }
    }
    if (oldResponse == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      oldResponse.writeToParcel(out, flags)
    }
    out.writeString(freebieText)
    // A non-null disabled takes two ints, the flag and then the value, so null, false and true
    // stay distinct when read back.
    if (disabled == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (disabled) 1 else 0)
    }
    out.writeString(viewTypeForBaseAdapter)
    // Entries are written key then value in iteration order, and the reader's LinkedHashMap keeps
    // that order.
    if (eventMeta == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(eventMeta.size)
      for (entry in eventMeta) {
        out.writeString(entry.key)
        out.writeString(entry.value)
      }
    }
    if (styling == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      styling.writeToParcel(out, flags)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FreeBieCartItem> =
        object : Parcelable.Creator<FreeBieCartItem> {
          // Fields are read in exactly the order writeToParcel wrote them; the four required
          // strings use !!, so a null in any of those slots throws NullPointerException.
          override fun createFromParcel(parcel: Parcel): FreeBieCartItem =
              FreeBieCartItem(
                  isUnSelected = parcel.readInt() != 0,
                  externalItemId = parcel.readString()!!,
                  skuId = parcel.readString()!!,
                  itemType = parcel.readString()!!,
                  name = parcel.readString()!!,
                  quantity = parcel.readInt(),
                  imageUrl = parcel.readString(),
                  variantTypes = if (parcel.readInt() == 0) {
                    null
                  } else {
                    val sizeN = parcel.readInt()
                    // The capacity comes from the stored size, so a size of 2 reads two AddOnType
                    // records before moving on to the addonTypes flag.
                    val tmpN = ArrayList<AddOnType>(sizeN)

                    for (n in 0 until sizeN) {
                      tmpN.add(AddOnType.CREATOR.createFromParcel(parcel))
                    }
                    tmpN
                  },
                  addonTypes = if (parcel.readInt() == 0) {
                    null
                  } else {
                    val sizeN = parcel.readInt()
                    val tmpN = ArrayList<AddOnType>(sizeN)

                    for (n in 0 until sizeN) {
                      tmpN.add(AddOnType.CREATOR.createFromParcel(parcel))
                    }
                    tmpN
                  },
                  oldResponse = if (parcel.readInt() == 0) {
                    null
                  } else {
                    ProductItem.CREATOR.createFromParcel(parcel)
                  },
                  freebieText = parcel.readString(),
                  disabled = if (parcel.readInt() == 0) {
                    null
                  } else {
                    parcel.readInt() != 0
                  },
                  viewTypeForBaseAdapter = parcel.readString(),
                  eventMeta = if (parcel.readInt() == 0) {
                    null
                  } else {
                    val sizeN = parcel.readInt()

                    // Entries are stored exactly as read, without null checks
                    val tmpMap = LinkedHashMap<String?, String?>(sizeN)
                    for (i in 0 until sizeN) {
                      tmpMap[parcel.readString()] = parcel.readString()
                    }
                    @Suppress("UNCHECKED_CAST")
                    (tmpMap as Map<String, String>)
                  },
                  styling = if (parcel.readInt() == 0) {
                    null
                  } else {
                    CustomStyling.CREATOR.createFromParcel(parcel)
                  })

          // The array starts filled with nulls, as Parcelable.Creator requires for newArray.
          override fun newArray(n: Int): Array<FreeBieCartItem?> = Array(n) { null }
        }
  }
}
