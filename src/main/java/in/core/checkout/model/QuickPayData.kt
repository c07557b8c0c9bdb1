/*
 * Describes one quick-pay payment option parsed from JSON by Moshi. It carries the method,
 * provider, icon, title, UPI id and extra metadata, plus two mutable fields, cardDataQP and
 * payText, that have no JSON annotation and default to null. Plain strings are written to the
 * Parcel directly. Each nullable nested object is preceded by a 0/1 presence flag.
 * createFromParcel reads every value back in exactly the order writeToParcel writes them.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.newpayments.utils.CardDataQP
import com.squareup.moshi.Json

data class QuickPayData(
    @Json(name= "payment_method") val paymentMethod: String,
    @Json(name= "payment_provider") val paymentProvider: String?,
    @Json(name= "icon_url") val iconUrl: String?,
    @Json(name= "payment_title") val paymentTitle: TextComponent?,
    @Json(name= "vpa_upi_id") val vpaUPI: String?,
    var cardDataQP: CardDataQP? = null,
    var payText: String? = null,
    @Json(name= "meta_data") val extraData: QuickPayExtraData?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order: paymentMethod, paymentProvider, iconUrl, title flag+body, vpaUPI, card flag+body,
     * payText, extraData flag+body.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMethod)
        dest.writeString(paymentProvider)
        dest.writeString(iconUrl)
        if (paymentTitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paymentTitle.writeToParcel(dest, flags)
        }
        dest.writeString(vpaUPI)
        // A local copy is needed because a mutable property can't be smart-cast to non-null; the
        // local keeps the null check and the write consistent.
        val cardDataQP = this.cardDataQP
        if (cardDataQP == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cardDataQP.writeToParcel(dest, flags)
        }
        dest.writeString(payText)
        if (extraData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extraData.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<QuickPayData> {
        override fun createFromParcel(parcel: Parcel): QuickPayData {
            val paymentMethod = parcel.readString()
            val paymentProvider = parcel.readString()
            val iconUrl = parcel.readString()

            // The named arguments are evaluated top to bottom and each consumes parcel data.
            // Reordering them would desynchronise reading from the write order.
            return QuickPayData(
                    paymentMethod = paymentMethod!!,
                    paymentProvider = paymentProvider,
                    iconUrl = iconUrl,
                    paymentTitle = if (parcel.readInt() == 0) {
                        null
                    } else {
                        TextComponent.CREATOR.createFromParcel(parcel)
                    },
                    vpaUPI = parcel.readString(),
                    cardDataQP = if (parcel.readInt() == 0) {
                        null
                    } else {
                        CardDataQP.CREATOR.createFromParcel(parcel)
                    },
                    payText = parcel.readString(),
                    extraData = if (parcel.readInt() == 0) {
                        null
                    } else {
                        QuickPayExtraData.CREATOR.createFromParcel(parcel)
                    }
            )
        }

        override fun newArray(size: Int): Array<QuickPayData?> {
            return arrayOfNulls(size)
        }
    }
}
