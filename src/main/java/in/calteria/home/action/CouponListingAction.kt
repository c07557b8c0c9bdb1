/*
 * Holds the parameters of a coupon listing action, parsed from JSON under Gson or Moshi names and
 * passed around as a Parcelable. The parcel layout is five required strings, then an optional
 * location behind an int flag, then the nullable invoiceId, then the dzids list. writeToParcel and
 * CREATOR.createFromParcel must keep this exact order.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.couponCode.model.CouponLocationData

data class CouponListingAction(
    val type: String,
    @SerializedName(value = "tag") @Json(name = "tag") val tag: String,
    @SerializedName(value = "subTag") @Json(name = "subTag") val subTag: String,
    @SerializedName(value = "funnelId") @Json(name = "funnelId") val funnelId: String,
    @SerializedName(value = "taskReferenceId") @Json(name = "taskReferenceId") val taskReferenceId: String,
    val location: CouponLocationData? = null,
    @SerializedName(value = "invoiceId") @Json(name = "invoiceId") val invoiceId: String?,
    @SerializedName(value = "dzids") @Json(name = "dzids") val dzids: List<String>,
) : HomeScreenAction() {
    /**
     * Returns the constant TYPE, not the parsed type field.
     */
    override fun type(): String = TYPE

    override fun equals(other: Any?): Boolean = other != null && other is CouponListingAction

    override fun hashCode(): Int = 514208587

    override fun toString(): String = "TYPE = $TYPE"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(tag)
        out.writeString(subTag)
        out.writeString(funnelId)
        out.writeString(taskReferenceId)
        // A 0 marks an absent location; a 1 is followed by CouponLocationData's own output, which
        // its CREATOR reads back.
        if (location == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            location.writeToParcel(out, flags)
        }
        // invoiceId may be null, since writeString and readString both carry null through.
        out.writeString(invoiceId)
        out.writeStringList(dzids)
    }

    companion object {
        const val TYPE = "COUPON_LISTING"

        @JvmField
        val CREATOR: Parcelable.Creator<CouponListingAction> =
            object : Parcelable.Creator<CouponListingAction> {
                override fun createFromParcel(`in`: Parcel): CouponListingAction {
                    // The arguments are positional, so their order must match both the constructor
                    // parameters and the write order above. The five !! reads throw if a required
                    // string comes back null.
                    return CouponListingAction(
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        if (`in`.readInt() == 0) null else CouponLocationData.CREATOR.createFromParcel(
                            `in`
                        ),
                        `in`.readString(),
                        `in`.createStringArrayList()!!
                    )
                }

                override fun newArray(size: Int): Array<CouponListingAction?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
