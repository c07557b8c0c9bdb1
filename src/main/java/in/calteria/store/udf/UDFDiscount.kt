/*
 * Discount settings read with Gson or Moshi, where the JSON key mov supplies thresholdAmount, and
 * exposed through UDFDiscountData. Each string method takes one UDFSpan from widgetData and turns
 * its text and span list into a SpannableString through spannedText. When a part is missing, null
 * text and spans are passed on. The Parcelable methods write enabled, thresholdAmount and
 * widgetData in that order and read them back in the same order.
 */
package `in`.calteria.store.udf

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.core.ui.CalteriaSpan
import `in`.calteria.extensions.spannedText

data class UDFDiscount(
  val enabled: Boolean,
  @SerializedName("mov")
  @Json(name = "mov")
  val thresholdAmount: Int,
  val widgetData: UDFMeta
) : Parcelable, UDFDiscountData {

  override fun amountString(currentAmount: String): SpannableString? {
    // The colour comes from the first span of amountObj, and any missing link in that chain gives
    // a null colour. The amount then gets one span built from its own length.
    val color = widgetData.movNotificationObj?.amountObj?.span?.firstOrNull()?.spanColor
    return getSpannedString(currentAmount, listOf(CalteriaSpan(currentAmount.length, color, 0)))
  }

  override fun discountString(): SpannableString {
    return getSpannedString(widgetData.discountObj?.text, widgetData.discountObj?.span)
  }

  override fun movProgressString(): SpannableString? {
    return widgetData.movProgressObj?.let { getSpannedString(it.text, it.span) }
  }

  override fun postfixString(): SpannableString {
    return getSpannedString(widgetData.movNotificationObj?.postfixTextObj?.text, widgetData.movNotificationObj?.postfixTextObj?.span)
  }

  override fun prefixString(): SpannableString {
    return getSpannedString(widgetData.movNotificationObj?.prefixTextObj?.text, widgetData.movNotificationObj?.prefixTextObj?.span)
  }

  override fun successString(): SpannableString {
    return getSpannedString(widgetData.successObj?.text, widgetData.successObj?.span)
  }

  private fun getSpannedString(text: String?, span: List<CalteriaSpan>?): SpannableString {
    return text.spannedText(span)
  }

  override fun backgroundColor(): String? {
    // Falls back from the progress colour to the success colour, then to a fixed one. A present
    // movProgressObj with a null bgColor also falls through: for example, with progress null and
    // success "#FFFFFF", the result is "#FFFFFF".
    return widgetData.movProgressObj?.bgColor ?: widgetData.successObj?.bgColor
    ?: "#252E4A"
  }

  override fun enabled(): Boolean {
    return enabled
  }

  override fun thresholdAmount(): Float {
    return thresholdAmount.toFloat()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The Boolean is stored as an int and read back as true for any nonzero value.
    parcel.writeInt(if (enabled) 1 else 0)
    parcel.writeInt(thresholdAmount)
    widgetData.writeToParcel(parcel, flags)
  }



  companion object CREATOR : Parcelable.Creator<UDFDiscount> {
    override fun createFromParcel(parcel: Parcel): UDFDiscount {
      return UDFDiscount(
          parcel.readInt() != 0,
          parcel.readInt(),
          UDFMeta.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<UDFDiscount?> {
      return arrayOfNulls(size)
    }
  }
}
