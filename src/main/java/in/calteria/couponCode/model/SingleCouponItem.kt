/*
 * Holds one coupon shown as a home screen widget, built from JSON by either Moshi or Gson and
 * carried between Android components as a Parcelable. Each JSON key is given to both libraries
 * through paired annotations, so the two stay in step. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in exactly the same order. Nullable values are preceded by an int flag, 0
 * for null and 1 for present, and each side has to agree on which fields carry that flag.
 */
package `in`.calteria.couponCode.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.home.http.ComponentType
import `in`.calteria.home.http.CtaActionButton
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

/**
 * Properties without annotations, such as title, subtitle, tncs and disabled, are matched to JSON
 * keys of the same name.
 */
data class SingleCouponItem(
    @Json(name = "coupon_code_id")
    @SerializedName("coupon_code_id")
    val couponCodeId: String,

    @Json(name = "coupon_tags")
    @SerializedName("coupon_tags")
    val couponTags: List<String>,

    @Json(name = "coupon_section")
    @SerializedName("coupon_section")
    val couponSection: String,

    @Json(name = "coupon_code_string")
    @SerializedName("coupon_code_string")
    val couponCodeString: String,

    val title: String? = null,
    val subtitle: String? = null,
    val tncs: List<String>?,

    @Json(name = "icon_url")
    @SerializedName("icon_url")
    val iconUrl: String,

    @Json(name = "disclaimer_text")
    @SerializedName("disclaimer_text")
    val disclaimerText: DisclaimerStruct,

    @Json(name = "offer_exempted_items_text")
    @SerializedName("offer_exempted_items_text")
    val offerExemptedItemsText: String? = null,

    override var viewTypeForBaseAdapter: String? = TYPE,

    @Json(name = "event_meta")
    @SerializedName("event_meta")
    override val eventMeta: Map<String, String>?,

    override val disabled: Boolean?,

    override val styling: CustomStyling?,
    @Json(name = "image_url")
    @SerializedName("image_url")
    val imageUrl: String?,

    @Json(name = "action_button")
    @SerializedName("action_button")
    val ctaActionButton: CtaActionButton?

) : Parcelable, HomeScreenWidget {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and the
     * parcel, and comes back as 0 after unparceling.
     */
    var couponPosition: Int = 0

    /**
     * These overrides only call the HomeScreenWidget defaults.
     */
    override val id: String?
        get() = super.id

    override fun enabled(): Boolean {
        return super.enabled()
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override val enabled: Boolean
        get() = super.enabled

    override fun hashKey(): String {
        return super.hashKey()
    }

    /**
     * Never returns null: when no styling came with the item, it builds a CustomStyling with all
     * five arguments null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun type(): ComponentType {
        return super.type()
    }

    /**
     * Every change here must be mirrored in createFromParcel, or every later field will be read
     * from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(couponCodeId)
        out.writeStringList(couponTags)
        out.writeString(couponSection)
        out.writeString(couponCodeString)
        out.writeString(title)
        out.writeString(subtitle)
        out.writeStringList(tncs)
        out.writeString(iconUrl)
        // disclaimerText is not nullable, so it is written with no presence flag.
        disclaimerText.writeToParcel(out, flags)
        out.writeString(offerExemptedItemsText)
        out.writeString(viewTypeForBaseAdapter)

        // For the map {"k": "v"} this writes 1, then the size 1, then "k" and "v".
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        // A nullable Boolean becomes two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (disabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (disabled) 1 else 0)
        }
        if (styling == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            styling.writeToParcel(out, flags)
        }
        out.writeString(imageUrl)
        if (ctaActionButton == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ctaActionButton.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        @Suppress("UseExpressionBody")
        val CREATOR = object : Parcelable.Creator<SingleCouponItem> {
            // Non-null fields use !!, so a parcel not produced by writeToParcel can throw
            // NullPointerException here.
            override fun createFromParcel(parcel: Parcel) = SingleCouponItem(
                couponCodeId = parcel.readString()!!,
                couponTags = parcel.createStringArrayList()!!,
                couponSection = parcel.readString()!!,
                couponCodeString = parcel.readString()!!,
                title = parcel.readString(),
                subtitle = parcel.readString(),
                tncs = parcel.createStringArrayList(),
                iconUrl = parcel.readString()!!,
                disclaimerText = DisclaimerStruct.CREATOR.createFromParcel(parcel),
                offerExemptedItemsText = parcel.readString(),
                viewTypeForBaseAdapter = parcel.readString(),
                eventMeta = when (parcel.readInt()) {
                    // Only a flag of 0 means null. Any other value is treated as present.
                    0 -> null
                    else -> {
                        val eventMetaSize = parcel.readInt()
                        // LinkedHashMap keeps the entries in the order they were written. The cast
                        // is needed because readString returns nullable strings.
                        val eventMetaLinkedHashMap: LinkedHashMap<String?, String?> = LinkedHashMap(eventMetaSize)
                        for (i in 0 until eventMetaSize) {
                            eventMetaLinkedHashMap[parcel.readString()] = parcel.readString()
                        }
                        @Suppress("UNCHECKED_CAST")
                        (eventMetaLinkedHashMap as Map<String, String>)
                    }
                },

                disabled = when (parcel.readInt()) {
                    // Reads the second int only when the flag is nonzero, matching the two-int
                    // layout from writeToParcel.
                    0 -> null
                    else -> parcel.readInt() != 0
                },


                styling = when (parcel.readInt()) {
                    0 -> null
                    else -> CustomStyling.CREATOR.createFromParcel(parcel)
                },
                imageUrl = parcel.readString(),
                ctaActionButton = when (parcel.readInt()) {
                    0 -> null
                    else -> CtaActionButton.CREATOR.createFromParcel(parcel)
                }
            )

            // Returns an array of nulls of the given size.
            override fun newArray(size: Int) = arrayOfNulls<SingleCouponItem>(size)
        }

        /**
         * Default for viewTypeForBaseAdapter, so items built without an explicit type are given
         * this tag.
         */
        const val TYPE = "SINGLE_COUPON_ITEM"
    }
}
