/*
 * Holds the content of one coupon widget: two rich-text lines, two icons, an optional label, a
 * status and an offer type. It is serialized to a Parcel field by field, with status stored by its
 * enum name. The companion also checks whether an offer type string marks a payment coupon.
 */
package `in`.calteria.couponCode.model

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class CouponWidgetData(
    val title: SpanText,
    val subtitle: SpanText,
    @SerializedName("right_icon") @Json(name = "right_icon") val rightIcon: String,
    @SerializedName("left_icon") @Json(name = "left_icon") val leftIcon: String,
    val label: String?,
    val status: CouponCodeStatus,
    @SerializedName("offer_type") @Json(name = "offer_type") val offerType: String
) : Parcelable {

  /**
   * SpanText writes its own fields inline, so its reader in CREATOR must run at the same position.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    title.writeToParcel(parcel, flags)
    subtitle.writeToParcel(parcel, flags)
    parcel.writeString(rightIcon)
    parcel.writeString(leftIcon)
    parcel.writeString(label)
    // Written by enum name, so renaming a CouponCodeStatus constant makes valueOf throw
    // IllegalArgumentException for parcels written under the old name.
    parcel.writeString(status.name)
    parcel.writeString(offerType)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    const val TYPE_PAYMENT_COUPON = "PAYMENT_OFFER"

    @JvmField
    val CREATOR = object : Parcelable.Creator<CouponWidgetData> {
      override fun createFromParcel(parcel: Parcel): CouponWidgetData {
        return CouponWidgetData(SpanText.CREATOR.createFromParcel(parcel),
            SpanText.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!,
            parcel.readString(), CouponCodeStatus.valueOf(parcel.readString()!!), parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<CouponWidgetData?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * The comparison with PAYMENT_OFFER is exact and case-sensitive, so "payment_offer" returns
     * false.
     */
    fun isPaymentCoupon(type: String): Boolean {
      return type == TYPE_PAYMENT_COUPON
    }
  }
}
