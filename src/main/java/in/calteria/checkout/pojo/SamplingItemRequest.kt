/*
 * Describes one sampling item in a request, with selection state, quantity and an optional name,
 * SKU, type, external id and offer id, mapped to snake_case JSON keys by Gson and Moshi. It is
 * also Parcelable: writeToParcel writes the seven fields in declaration order and CREATOR reads
 * them back in the same order, so the two must change together. equals and hashCode both cover all
 * seven fields.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class SamplingItemRequest(
  @SerializedName("is_un_selected")
  @Json(name = "is_un_selected")
  val isUnSelected: Boolean,
  @SerializedName("name")
  @Json(name = "name")
  val name: String?,
  @SerializedName("sku_id")
  @Json(name = "sku_id")
  val skuId: String?,
  @SerializedName("item_type")
  @Json(name = "item_type")
  val itemType: String?,
  @SerializedName("quantity")
  @Json(name = "quantity")
  val quantity: Int,
  @SerializedName("external_item_id")
  @Json(name = "external_item_id")
  val externalItemId: String?,
  @SerializedName("offer_id")
  @Json(name = "offer_id")
  val offerId: String?
) : Parcelable {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SamplingItemRequest) return false

    if (isUnSelected != other.isUnSelected) return false
    if (name != other.name) return false
    if (skuId != other.skuId) return false
    if (itemType != other.itemType) return false
    if (quantity != other.quantity) return false
    if (externalItemId != other.externalItemId) return false
    if (offerId != other.offerId) return false

    return true
  }

  override fun hashCode(): Int {
    // Each field is folded in with a factor of 31, and nulls count as 0. For example, with
    // isUnSelected true, quantity 2 and every string null, the steps go 1, 31, 961, 29791, 923523,
    // 28629213, 887505603.
    var result = if (isUnSelected) 1 else 0
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (skuId?.hashCode() ?: 0)
    result = 31 * result + (itemType?.hashCode() ?: 0)
    result = 31 * result + quantity
    result = 31 * result + (externalItemId?.hashCode() ?: 0)
    result = 31 * result + (offerId?.hashCode() ?: 0)
    return result
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The Boolean goes out as 1 or 0 and comes back as true for any nonzero int.
    dest.writeInt(if (isUnSelected) 1 else 0)
    dest.writeString(name)
    dest.writeString(skuId)
    dest.writeString(itemType)
    dest.writeInt(quantity)
    dest.writeString(externalItemId)
    dest.writeString(offerId)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SamplingItemRequest> = object : Parcelable.Creator<SamplingItemRequest> {
      override fun createFromParcel(source: Parcel): SamplingItemRequest {
        // The arguments follow the constructor's positional order, which matches the write order
        // in writeToParcel.
        return SamplingItemRequest(
          source.readInt() != 0,
          source.readString(),
          source.readString(),
          source.readString(),
          source.readInt(),
          source.readString(),
          source.readString()
        )
      }

      override fun newArray(size: Int): Array<SamplingItemRequest?> {
        return arrayOfNulls(size)
      }
    }
  }
}
