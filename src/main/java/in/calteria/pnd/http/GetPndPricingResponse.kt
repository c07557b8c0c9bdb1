/*
 * Models a checkout pricing response that Moshi decodes from JSON, with snake_case keys mapped
 * through @Json, and that can be passed between Android components as a Parcelable. Each
 * Parcelable type writes its fields in a fixed order, and its CREATOR reads them back in exactly
 * that order, so adding or reordering a field means changing both sides together. An optional
 * value is preceded by an int flag, 0 for null and 1 for present, and a list is preceded by its
 * size. Nested objects are mostly written inline and rebuilt with their own CREATOR; only the
 * Pricing rows go through writeParcelable, so the reader can recover each row's concrete class.
 */
package `in`.calteria.pnd.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.checkout.SavingsBanner
import com.squareup.moshi.Json
import `in`.core.checkout.model.DeliveryRequestCheckData
import `in`.calteria.checkout.pojo.TippingData

/**
 * Top-level JSON payload; only the nested types below are Parcelable, not this wrapper, and
 * checkoutScreenData may be absent.
 */
data class GetPndPricingResponse(
  @Json(name = "invoice_id") val invoiceId: String,
  val invoice: Invoice,
  @Json(name = "next_action") val nextAction: String,
  val offerText: String? = null,
  @Json(name = "checkout_screen_data") val checkoutScreenData: CheckoutScreenData?
) {
  companion object {
    const val CONFIRM_ORDER = "create_task"
    const val PAYMENT_PAGE = "payment_page"

    /**
     * SOURCE retention drops this marker annotation at compile time, so it has no effect at
     * runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class NextAction
  }

  /**
   * pricing is a list of groups, and each group is a list of Pricing rows of either concrete type.
   */
  data class Invoice(
    val totalAmount: TotalAmount,
    val pricing: List<List<Pricing>>
  ) : Parcelable {
    /**
     * Layout: the totalAmount fields with no null flag, then the group count, then for each group
     * its size followed by its rows. Example: [[a, b], [c]] writes 2, 2, a, b, 1, c.
     * writeParcelable also records each row's class name, which lets the reader rebuild a
     * PricingItem or a PricingItemWithBreakdown without a separate type flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      totalAmount.writeToParcel(parcel, flags)
      parcel.writeInt(pricing.size)
      pricing.forEach { allPricingItems ->
        parcel.writeInt(allPricingItems.size)
        allPricingItems.forEach { pricingItem ->
          parcel.writeParcelable(pricingItem, flags)
        }
      }
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<Invoice> {
        override fun createFromParcel(parcel: Parcel): Invoice {
          // Reads in write order; the inner map calls readInt once per group before that group's
          // rows, matching the per-group size written above. Invoice's class loader is passed so
          // that the recorded row class names resolve.
          return Invoice(
            totalAmount = TotalAmount.CREATOR.createFromParcel(parcel),
            pricing = (0 until parcel.readInt()).map { _ ->
              (0 until parcel.readInt()).map { _ ->
                parcel.readParcelable<Pricing>(Invoice::class.java.classLoader)
              }
            }
          )
        }

        override fun newArray(size: Int): Array<Invoice?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  data class TotalAmount(
    val keyHtml: String,
    val valueHtml: String,
    val value: Double
  ) : Parcelable {
    /**
     * All three fields are written unconditionally with no null marker, so the creator expects
     * both strings to be present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(keyHtml)
      parcel.writeString(valueHtml)
      parcel.writeDouble(value)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<TotalAmount> {
        override fun createFromParcel(parcel: Parcel): TotalAmount {
          return TotalAmount(
            keyHtml = parcel.readString(),
            valueHtml = parcel.readString(),
            value = parcel.readDouble()
          )
        }

        override fun newArray(size: Int): Array<TotalAmount?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * Common shape of a pricing row; each implementer parcels itself, and Invoice relies on
   * writeParcelable to tell the implementers apart.
   */
  interface Pricing : Parcelable {
    val keyHtml: String
    val valueHtml: String
  }

  data class PricingItem(
    override val keyHtml: String,
    override val valueHtml: String,
    val subtitles: List<PricingItem>? = null
  ) : Pricing {
    /**
     * Subtitles are written inline and recursively, with no class name, so only PricingItem values
     * can appear there. A null list writes 0, while an empty list writes 1 then 0, so the two stay
     * distinct after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
        writeString(keyHtml)
        writeString(valueHtml)
        if (subtitles == null) {
          writeInt(0)
        } else {
          writeInt(1)
          writeInt(subtitles.size)
          subtitles.forEach {
            it.writeToParcel(this, flags)
          }
        }
      }
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<PricingItem> {
        // Mirrors writeToParcel: when the flag is nonzero, the next int is the subtitle count, and
        // each subtitle is read by calling this same createFromParcel.
        override fun createFromParcel(parcel: Parcel): PricingItem {
          return PricingItem(
            keyHtml = parcel.readString(),
            valueHtml = parcel.readString(),
            subtitles = if (parcel.readInt() == 0) {
              null
            } else {
              (0 until parcel.readInt()).map { _ ->
                createFromParcel(parcel)
              }
            }
          )
        }

        override fun newArray(size: Int): Array<PricingItem?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * A row whose value comes with a titled list of breakdown rows and an optional icon beside the
   * key.
   */
  data class PricingItemWithBreakdown(
    override val keyHtml: String,
    override val valueHtml: String,
    val breakdown: List<PricingItem>,
    val breakdownTitle: String,
    val keyRightIcon: KeyRightIcon?
  ) : Pricing {
    /**
     * Order: key, value, breakdown size and inline items, title, then the icon flag and the icon.
     * breakdown is non-null, so it has a size but no null flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
        writeString(keyHtml)
        writeString(valueHtml)
        writeInt(breakdown.size)
        breakdown.forEach {
          it.writeToParcel(this, flags)
        }
        writeString(breakdownTitle)
        if (keyRightIcon == null) {
          writeInt(0)
        } else {
          writeInt(1)
          keyRightIcon.writeToParcel(this, flags)
        }
      }
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<PricingItemWithBreakdown> {
        // Breakdown entries are rebuilt with PricingItem.CREATOR because they were written inline
        // as PricingItem.
        override fun createFromParcel(parcel: Parcel): PricingItemWithBreakdown {
          return PricingItemWithBreakdown(
            keyHtml = parcel.readString(),
            valueHtml = parcel.readString(),
            breakdown = (0 until parcel.readInt()).map { _ ->
              PricingItem.CREATOR.createFromParcel(parcel)
            },
            breakdownTitle = parcel.readString(),
            keyRightIcon = if (parcel.readInt() == 0) {
              null
            } else {
              KeyRightIcon.CREATOR.createFromParcel(parcel)
            }
          )
        }

        override fun newArray(size: Int): Array<PricingItemWithBreakdown?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  data class KeyRightIcon(
    val keyHtml: String?,
    val backgroundColor: String?,
    val imgUrl: String?
  ) : Parcelable {
    /**
     * Every field is a nullable string and writeString accepts null, so no presence flags are
     * needed.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      with(parcel) {
        writeString(keyHtml)
        writeString(backgroundColor)
        writeString(imgUrl)
      }
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<KeyRightIcon> {
        override fun createFromParcel(parcel: Parcel): KeyRightIcon {
          return KeyRightIcon(
            keyHtml = parcel.readString(),
            backgroundColor = parcel.readString(),
            imgUrl = parcel.readString()
          )
        }

        override fun newArray(size: Int): Array<KeyRightIcon?> {
          return arrayOfNulls(size)
        }
      }
    }
  }

  /**
   * Optional checkout-screen extras; each field defaults to null when it is missing from the JSON.
   */
  data class CheckoutScreenData(
    val totalAmountStrikedText: String? = null,
    val savingsBanner: SavingsBanner? = null,
    @Json(name = "delivery_request_check")
    val deliveryRequestCheck: DeliveryRequestCheckData? = null,
    @Json(name = "tipping_data")
    val tippingData: TippingData? = null,
    @Json(name = "otp_required")
    val otpWidgetData: OtpWidgetData? = null
  ) : Parcelable {
    /**
     * The leading string may be null through writeString; each of the four objects after it is
     * preceded by 0 for null or 1 for present. Example: with only tippingData set, this writes the
     * text, 0, 0, 1, the tipping data, then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(totalAmountStrikedText)
      if (savingsBanner == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        savingsBanner.writeToParcel(parcel, flags)
      }
      if (deliveryRequestCheck == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        deliveryRequestCheck.writeToParcel(parcel, flags)
      }
      if (tippingData == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        tippingData.writeToParcel(parcel, flags)
      }
      if (otpWidgetData == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        otpWidgetData.writeToParcel(parcel, flags)
      }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckoutScreenData> {
      override fun createFromParcel(parcel: Parcel): CheckoutScreenData {
        return CheckoutScreenData(
          totalAmountStrikedText = parcel.readString(),
          savingsBanner = if (parcel.readInt() == 0) {
            null
          } else {
            SavingsBanner.CREATOR.createFromParcel(parcel)
          },
          deliveryRequestCheck = if (parcel.readInt() == 0) {
            null
          } else {
            DeliveryRequestCheckData.CREATOR.createFromParcel(parcel)
          },
          tippingData = if (parcel.readInt() == 0) {
            null
          } else {
            // TippingData's creator comes from kotlinx.parcelize's parcelableCreator instead of a
            // CREATOR reference.
            parcelableCreator<TippingData>().createFromParcel(parcel)
          },
          otpWidgetData = if (parcel.readInt() == 0) {
            null
          } else {
            OtpWidgetData.CREATOR.createFromParcel(parcel)
          }
        )
      }

      override fun newArray(size: Int): Array<CheckoutScreenData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
