/*
 * AddOn models one selectable add-on or variant of a SKU: its pricing, tax, offer, limit, image
 * and quantity data, and the UI selection state. It is filled from JSON by a Moshi-generated
 * adapter or by Gson, which reads the @SerializedName keys. It travels between Android components
 * through a hand-written Parcelable. writeToParcel emits the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so a field added, removed or moved
 * in one must change the same way in the other. hashCode is narrowed to the identity fields.
 */
package com.calteria.pojo.sku

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import `in`.calteria.offerlabels.model.OfferLabel
import java.io.Serializable
import java.util.LinkedHashMap

@JsonClass(generateAdapter = true)
data class AddOn(
    var title: String? = null,
    var price: Int? = 0,
    var priceText: String? = null,
    @SerializedName("vne")
    var foodType: String? = null,
    var addOnId: String? = null,
    var variantId: String? = null,
    var defaultSelected: Boolean? = false,
    var itemSGST: Double? = null,
    var itemCGST: Double? = null,
    var itemIGST: Double? = null,
    var disabled: Boolean? = null,
    var highlightText: String? = null,
    var originalPriceText: String? = null,
    val unitWeight: Int? = null,
    val limit: LimitComponent? = null,
    var maxAddLimitReached: Boolean? = false,
    val offerAmount: Int? = null,
    val variantImageUrl: String? = null,
    val savingsText: String? = null,
    val imageUrls: List<String>? = null,
    var availabilityStatus: Boolean? = true,
    val offerId: String? = null,
    @SerializedName("offer_label")
    @Json(name = "offer_label")
    var offerLabel: OfferLabel? = null,
    val eventMeta: Map<String, String>? = null,
    @SerializedName("bxgy_label")
    @Json(name = "bxgy_label")
    val bxgyLabel: BxgyLabel? = null,
    var customizationData: CustomizationData? = null,
    var level: Int = 0,
    var isSelected: Boolean = false,
    var index: Int = 0,
    @SerializedName("variantBottomSheet")
    @Json(name = "variantBottomSheet")
    var variantBottomSheet: VariantBottomSheetData? = null,
    @SerializedName("quantity")
    @Json(name = "quantity")
    val quantity: Int? = null,
    @SerializedName("unit")
    @Json(name = "unit")
    val unit: String? = null,
    @SerializedName("baseQuantity")
    @Json(name = "baseQuantity")
    val baseQuantity: Int? = null,
    @SerializedName("baseUnit")
    @Json(name = "baseUnit")
    val baseUnit: Int? = null,
    @SerializedName("base_conversion_factor")
    @Json(name = "base_conversion_factor")
    val baseConversionFactor: Int? = null,
) : Serializable, Parcelable {
    // Returns 0 because the marshalled content holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable non-String field is written as a presence int followed by its value only when
    // present. price = null writes just 0, and price = 250 writes 1 then 250. Strings go straight
    // through writeString, which carries null itself.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        if (price == null) writeInt(0) else {
            writeInt(1)
            writeInt(price!!)
        }
        writeString(priceText)
        writeString(foodType)
        writeString(addOnId)
        writeString(variantId)
        // Booleans get a second int after the presence flag: defaultSelected = false writes 1 then
        // 0, and null writes only 0.
        if (defaultSelected == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (defaultSelected!!) 1 else 0)
        }
        if (itemSGST == null) writeInt(0) else {
            writeInt(1)
            writeDouble(itemSGST!!)
        }
        if (itemCGST == null) writeInt(0) else {
            writeInt(1)
            writeDouble(itemCGST!!)
        }
        if (itemIGST == null) writeInt(0) else {
            writeInt(1)
            writeDouble(itemIGST!!)
        }
        if (disabled == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (disabled!!) 1 else 0)
        }
        writeString(highlightText)
        writeString(originalPriceText)
        if (unitWeight == null) writeInt(0) else {
            writeInt(1)
            writeInt(unitWeight)
        }
        // Nested parcelables are written inline after their flag, so each type's CREATOR must read
        // back exactly what its own writeToParcel wrote, or every later field shifts.
        if (limit == null) writeInt(0) else {
            writeInt(1)
            limit.writeToParcel(out, flags)
        }
        if (maxAddLimitReached == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (maxAddLimitReached!!) 1 else 0)
        }
        if (offerAmount == null) writeInt(0) else {
            writeInt(1)
            writeInt(offerAmount)
        }
        writeString(variantImageUrl)
        writeString(savingsText)
        writeStringList(imageUrls)
        if (availabilityStatus == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (availabilityStatus!!) 1 else 0)
        }
        writeString(offerId)
        if (offerLabel == null) writeInt(0) else {
            writeInt(1)
            offerLabel!!.writeToParcel(out, flags)
        }
        // The map is written as flag, size, then alternating key and value strings in iteration
        // order. An empty map writes 1 then 0, which stays distinct from null.
        if (eventMeta == null) writeInt(0) else {
            writeInt(1)
            writeInt(eventMeta.size)
            eventMeta.forEach { entity ->
                writeString(entity.key)
                writeString(entity.value)
            }
        }
        if (bxgyLabel == null) writeInt(0) else {
            writeInt(1)
            bxgyLabel.writeToParcel(out, flags)
        }
        if (customizationData == null) writeInt(0) else {
            writeInt(1)
            customizationData!!.writeToParcel(out, flags)
        }
        // level, isSelected and index are non-null, so they carry no presence flag and the reader
        // takes them as bare ints.
        writeInt(level)
        writeInt(if (isSelected) 1 else 0)
        writeInt(index)
        if (variantBottomSheet == null) writeInt(0) else {
            writeInt(1)
            variantBottomSheet!!.writeToParcel(out, flags)
        }
        if (quantity == null) writeInt(0) else {
            writeInt(1)
            writeInt(quantity)
        }
        writeString(unit)
        if (baseQuantity == null) writeInt(0) else {
            writeInt(1)
            writeInt(baseQuantity)
        }
        if (baseUnit == null) writeInt(0) else {
            writeInt(1)
            writeInt(baseUnit)
        }
        if (baseConversionFactor == null) writeInt(0) else {
            writeInt(1)
            writeInt(baseConversionFactor)
        }
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field the Parcelable contract
    // requires.
    companion object CREATOR : Parcelable.Creator<AddOn> {
        override fun createFromParcel(parcel: Parcel): AddOn {
            // Arguments are positional and match constructor order. Kotlin evaluates them left to
            // right, so each conditional reads its flag and then its value in the same sequence
            // writeToParcel used.
            return AddOn(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt()==0) null else parcel.readInt()!=0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else LimitComponent.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<OfferLabel>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.run {
                    // The size written earlier tells the loop how many key/value pairs to read,
                    // and a size of 0 yields an empty map.
                    val size = readInt()
                    val tmpEntity = LinkedHashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        // The index argument is evaluated before the assigned value, so the key is
                        // read before its value, matching the write order. The LinkedHashMap keeps
                        // the original iteration order.
                        tmpEntity[readString()] = readString()
                    }
                    tmpEntity as Map<String, String>
                },
                if (parcel.readInt() == 0) null else BxgyLabel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CustomizationData.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<VariantBottomSheetData>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        /**
         * Used when a Parcel reads an array of AddOn. It returns an array of the requested size
         * with every slot null.
         */
        override fun newArray(size: Int): Array<AddOn?> {
            return arrayOfNulls(size)
        }
    }

    // Only the add-on, variant and customization take part in the hash.
    override fun hashCode(): Int {
        // The hash folds the three fields with the usual 31 multiplier, and a null field counts as
        // 0. With all three null the result is 31·(31·(31·1)) = 29791. Int overflow wraps
        // silently.
        var result = 1
        result = 31 * result + (this.addOnId?.hashCode() ?: 0)
        result = 31 * result + (this.variantId?.hashCode() ?: 0)
        // Two add-ons that differ only in price, labels or selection state hash the same. Equality
        // is still the data-class check over every constructor property, and objects equal under
        // that check always agree on these three fields, so equal objects get equal hashes.
        result = 31 * result + (this.customizationData?.hashCode() ?: 0)
        return result
    }
}
