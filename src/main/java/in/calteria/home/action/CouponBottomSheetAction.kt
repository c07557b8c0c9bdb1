/*
 * Holds a coupon details action whose JSON fields can be read under either Gson or Moshi names,
 * and which can be passed between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so any
 * field that is added, removed or moved must change in both places. The nullable map and the
 * nested button are written after an int presence flag, 0 for null and 1 for present. Nullable
 * strings and string lists rely on Parcel's own null markers.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.http.CtaActionButton

data class CouponBottomSheetAction(
    val type: String,
    val icon: String,
    val title: String?,
    @SerializedName(value = "coupon_code") @Json(name = "coupon_code") val couponCode: String,
    val subtitle: String?,
    @SerializedName(value = "terms_and_conditions") @Json(name = "terms_and_conditions") val termsAndConditions: List<String>? = null,
    @SerializedName(value = "event_meta") @Json(name = "event_meta") val eventMeta: Map<String, String>? = null,
    @SerializedName(value = "coupon_banner_text") @Json(name = "coupon_banner_text") val couponBannerText: String? = null,
    @SerializedName(value = "coupon_banner_sub_text") @Json(name = "coupon_banner_sub_text") val couponBannerSubText: String? = null,
    @SerializedName(value = "coupon_code_auto_gen_tncs") @Json(name = "coupon_code_auto_gen_tncs") val couponCodeAutoGenTnCs: List<String>?,
    @SerializedName(value = "action_button") @Json(name = "action_button") val ctaActionButton: CtaActionButton?
) : HomeScreenAction() {

    /**
     * Returns the constant TYPE rather than the parsed type field, so the two can differ if the
     * JSON carries another value.
     */
    override fun type() = TYPE

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(type)
            writeString(icon)
            writeString(title)
            writeString(couponCode)
            writeString(subtitle)
            // For a null list, writeStringList writes a -1 length, and createStringArrayList turns
            // that back into null.
            writeStringList(termsAndConditions)
            // Presence flag, then size and entries
            if (eventMeta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // An empty but non-null map still writes flag 1 and size 0, so it reads back as an
                // empty map, not as null.
                writeInt(eventMeta.size)
                // Entries are written in the map's own iteration order, and the reader rebuilds
                // them in that order.
                eventMeta.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
            writeString(couponBannerText)
            writeString(couponBannerSubText)
            writeStringList(couponCodeAutoGenTnCs)
            // This uses the same presence flag scheme as eventMeta, and CtaActionButton writes its
            // own fields right after the 1.
            if(ctaActionButton == null){
                out.writeInt(0)
            } else {
                out.writeInt(1)
                ctaActionButton.writeToParcel(out, flags)
            }

        }
    }


    companion object {

        const val TYPE = "COUPON_DETAILS"

        @JvmField
        val CREATOR: Parcelable.Creator<CouponBottomSheetAction> =
            object : Parcelable.Creator<CouponBottomSheetAction> {
                override fun createFromParcel(source: Parcel): CouponBottomSheetAction {
                    // These reads use !!, so they throw if the parcel held null for a non-null
                    // field or if the read order has drifted from writeToParcel.
                    val type = source.readString()!!
                    val icon = source.readString()!!
                    val title = source.readString()
                    val couponCode = source.readString()!!
                    val subtitle = source.readString()
                    val termsAndConditions = source.createStringArrayList()
                    // Despite its name, this first int is the presence flag from writeToParcel,
                    // not the map size; the real size is read next.
                    val eventMetaSize = source.readInt()
                    val eventMeta = if (eventMetaSize == 0) {
                        null
                    } else {
                        val eventResetMapSize = source.readInt()
                        // LinkedHashMap keeps the entries in the order they were written, and it
                        // is pre-sized to the count read just before.
                        val map = LinkedHashMap<String, String>(eventResetMapSize)
                        for (i in 0 until eventResetMapSize) {
                            val key: String = source.readString()!!
                            val value = source.readString()!!
                            map[key] = value
                        }

                        map
                    }
                    val couponBannerText = source.readString()
                    val couponBannerSubText = source.readString()
                    val couponCodeAutoGenTnCs = source.createStringArrayList()
                    // Any nonzero flag means the CtaActionButton bytes follow, and its CREATOR
                    // reads exactly what its writeToParcel wrote.
                    val actionButton = if(source.readInt() != 0){
                        CtaActionButton.CREATOR.createFromParcel(source)
                    } else{
                        null
                    }
                    return CouponBottomSheetAction(
                        type = type,
                        icon = icon,
                        title = title,
                        couponCode = couponCode,
                        subtitle = subtitle,
                        termsAndConditions = termsAndConditions,
                        eventMeta = eventMeta,
                        couponBannerText = couponBannerText,
                        couponBannerSubText = couponBannerSubText,
                        couponCodeAutoGenTnCs = couponCodeAutoGenTnCs,
                        ctaActionButton = actionButton,
                    )
                }

                override fun newArray(size: Int): Array<CouponBottomSheetAction?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
