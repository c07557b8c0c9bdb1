/*
 * Holds the display data for an offer label, read from JSON by Moshi or Gson under the same keys,
 * and passes it between Android components as a Parcelable or Serializable. getArrOfRadius turns
 * the optional per-corner dp radii into a pixel array for drawing. writeToParcel and
 * CREATOR.createFromParcel are a matched pair: they must handle the fields in the same order, with
 * the same presence flags.
 */
package com.calteria.pojo.sku

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.calteria.utils.ViewUtils
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.offerlabels.model.OfferLabelPosition
import `in`.calteria.offerlabels.model.OfferLabelType
import java.io.Serializable

data class BxgyLabel(
    @Json(name = "type") @SerializedName("type") val type: OfferLabelType?,
    @Json(name = "offer_id") @SerializedName("offer_id") val offerId: String?,
    @Json(name = "position") @SerializedName("position") val position: OfferLabelPosition?,
    @Json(name = "bg_color") @SerializedName("bg_color") val bgColor: String?,
    @Json(name = "border_color") @SerializedName("border_color") val borderColor: String?,
    @Json(name = "corner_radius") @SerializedName("corner_radius") val cornerRadius: CornerRadius?,
    @Json(name = "showBxgyLabel") @SerializedName("showBxgyLabel") val showBxgyLabel: Boolean? = true,
    @Json(name = "title") @SerializedName("title") val title: SpanText?,
    @Json(name = "action") @SerializedName("action") val action: ProductListAction?
) : Parcelable, Serializable {

    /**
     * Each corner's dp value is converted to pixels and written twice, as its x and y radius, in
     * the order top-left, top-right, bottom-right, bottom-left. This is the eight-value layout
     * that GradientDrawable.setCornerRadii takes. A null cornerRadius or a null corner falls back
     * to 0, so a label with no radius yields eight zeros.
     */
    fun getArrOfRadius(context: Context): FloatArray {
        return floatArrayOf(
            ViewUtils.dpToPx(context, cornerRadius?.topLeft ?: 0).toFloat(),
            ViewUtils.dpToPx(context, cornerRadius?.topLeft ?: 0).toFloat(),
            ViewUtils.dpToPx(context, cornerRadius?.topRight ?: 0).toFloat(),
            ViewUtils.dpToPx(context, cornerRadius?.topRight ?: 0).toFloat(),
            ViewUtils.dpToPx(context, cornerRadius?.bottomRight ?: 0).toFloat(),
            ViewUtils.dpToPx(context, cornerRadius?.bottomRight ?: 0).toFloat(),
            ViewUtils.dpToPx(context, cornerRadius?.bottomLeft ?: 0).toFloat(),
            ViewUtils.dpToPx(context, cornerRadius?.bottomLeft ?: 0).toFloat()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable object field is preceded by an int flag, 0 for null and 1 for present, and is
     * written only when present. Strings skip the flag because writeString itself carries null.
     * Reordering any write here without matching createFromParcel shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            type.writeToParcel(dest, flags)
        }
        dest.writeString(offerId)
        if (position == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            position.writeToParcel(dest, flags)
        }
        dest.writeString(bgColor)
        dest.writeString(borderColor)
        if (cornerRadius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cornerRadius.writeToParcel(dest, flags)
        }
        // The Boolean takes two ints, the presence flag and then the value, so null, true and
        // false all survive the round trip; for example, false writes 1 then 0.
        if (showBxgyLabel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showBxgyLabel) 1 else 0)
        }
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        if (action == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            action.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BxgyLabel> {
        override fun createFromParcel(parcel: Parcel): BxgyLabel {
            // The constructor arguments are evaluated left to right in writeToParcel's order. Each
            // readInt() == 0 check consumes the flag before the nested creator reads that object's
            // own data.
            return BxgyLabel(
                if (parcel.readInt() == 0) null else OfferLabelType.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else OfferLabelPosition.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CornerRadius.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ProductListAction.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Parcel uses this to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<BxgyLabel?> {
            return arrayOfNulls(size)
        }
    }
}
