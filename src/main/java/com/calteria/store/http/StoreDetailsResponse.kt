/*
 * Holds the details of one store as read from JSON, and passes it between Android components as a
 * Parcelable whose parcel code is written by hand. writeToParcel and Creator.createFromParcel must
 * handle the same fields in the same order. Each nullable field that is not a String is preceded
 * by a 0/1 presence int, and each list or map also carries its size. getAddress turns the
 * "location" entry of meta into an Addresses object by serializing it to JSON with Gson and
 * parsing it back. The companion CREATOR gives the Android framework access to Creator.
 */
package com.calteria.store.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses
import com.calteria.pojo.Meta
import com.calteria.pojo.sku.CalteriaRichText
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.AbContext
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.udf.UDFDiscount
import logging.CrashlyticsLogger
import quasatro.StoreStatus

data class StoreDetailsResponse(
    val dzid: String?,
    val title: String?,
    val lat: String?,
    val lng: String?,
    val address_line: String?,
    val meta: Meta?,
    val status: StoreStatus?,
    val statusText: String?,
    val speciality: String?,
    val displayAddress: String?,
    val ratingText: String?,
    val deliveryText: String?,
    val etaText: String?,
    val offerInfo: List<CalteriaRichText>?,
    val hasListing: Boolean? = false,
    val hasAutoSuggest: Boolean? = false,
    val hasSuggestions: Boolean? = false,
    val showFoodTypeFilter: Boolean? = false,
    val etaDeliveryText: String?,
    val isFreeDelivery: Boolean?,
    val offerId: String?,
    val offerText: String?,
    val metaString: String?,
    val searchType: String?,
    val searchIndex: Int?,
    val fssaiLicenseNo: String?,
    val tncUrl: String?,
    val enableNonCatalog: Boolean = false,
    val customListInstData: CustomListInstData?,
    val storeInfoIcon: String? = null,
    val merchantInfo: List<StoreAddressWidget.StoreDetails>? = null,
    val veg_list_inclusion: List<String>? = null,
    @SerializedName("ab_context")
    @Json(name = "ab_context")
    val abContext: AbContext? = null,
    @SerializedName("discount_options")
    @Json(name = "discount_options")
    val discountOptions: List<DiscountOptions>? = null,
    val udfOfferInfo: UDFDiscount?,
    @SerializedName("meta_string_hash")
    @Json(name = "meta_string_hash")
    val metaStringHash: Map<String, String>? = null,
    @SerializedName("flow_subtag")
    @Json(name = "flow_subtag")
    val flowSubtag: String? = null,
    val distanceText: String? = null,
    val deliveryTextColor: String? = null,
    val eta: String? = null,
    val storePageRatingText: String? = null,
    val isOpen: String? = null,
    val disable : Boolean? = null,
    val subTag : String? = null,
    val supplyStatus : String? = null,
    val imgUrl : String? = null,
    val tag : String? = null,
    @SerializedName("event_meta")
    @Json(name = "event_meta")
    val eventMeta: Meta? = null,
    val operationalStatus : String? = null,
    val searchFunnel : String? = null,
    val contact : String? = null,
    @SerializedName("store_task_type")
    @Json(name = "store_task_type")
    val storeTaskType : String? = null,
    val skuMetaString: String? = null,
    val context: StoreScreenContext? = null,
    val cityId: Int? = null,
    val interstitial: String? = null
) : Parcelable {
    // Returns null when meta is null or when the conversion throws. Converting to a JSON string
    // and back lets Gson rebuild Addresses from whatever generic structure meta stores under
    // "location", without a hand-written mapper.
    fun getAddress(): Addresses? {
        if (meta == null) return null
        return try {
            Gson().fromJson(Gson().toJson(meta.get("location")), Addresses::class.java)
        } catch (e: Exception) {
            // The literal fallback text keeps the log call supplied with a non-null message when
            // the exception has none. The warning is logged and the caller gets null rather than a
            // crash.
            CrashlyticsLogger.warnWithThrowable(e.message ?: "e.message", e)
            null
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // dest.run sends every unqualified write call to dest. Any field added, removed or reordered
    // here must be changed at the same position in Creator.createFromParcel, or every read after
    // that point will misalign.
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(dzid)
        writeString(title)
        writeString(lat)
        writeString(lng)
        writeString(address_line)
        // Meta goes through Java serialization, and Parcel records a null value itself, so no
        // presence flag is written here.
        writeSerializable(meta)
        // The enum is written by constant name. The reader restores it with StoreStatus.valueOf,
        // which throws if the name is not a current constant.
        if (status == null) writeInt(0) else {
            writeInt(1)
            writeString(status.name)
        }
        writeString(statusText)
        writeString(speciality)
        writeString(displayAddress)
        writeString(ratingText)
        writeString(deliveryText)
        writeString(etaText)
        // Layout is flag, size, then each element serialized. A two-element list writes the ints 1
        // and 2 followed by two serializables, and a null list writes only 0.
        if (offerInfo == null) writeInt(0) else {
            writeInt(1)
            writeInt(offerInfo.size)
            offerInfo.forEach { writeSerializable(it) }
        }
        // A Boolean? takes two ints: null writes 0; true writes 1 then 1; false writes 1 then 0.
        // The same pattern is used for every nullable Boolean below.
        if (hasListing == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (hasListing) 1 else 0)
        }
        if (hasAutoSuggest == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (hasAutoSuggest) 1 else 0)
        }
        if (hasSuggestions == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (hasSuggestions) 1 else 0)
        }
        if (showFoodTypeFilter == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (showFoodTypeFilter) 1 else 0)
        }
        writeString(etaDeliveryText)
        if (isFreeDelivery == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isFreeDelivery) 1 else 0)
        }
        writeString(offerId)
        writeString(offerText)
        writeString(metaString)
        writeString(searchType)
        // A null searchIndex writes only 0, while a value of 7 writes 1 then 7. The flag lets a
        // real 0 be told apart from null.
        if (searchIndex == null) writeInt(0) else {
            writeInt(1)
            writeInt(searchIndex)
        }
        writeString(fssaiLicenseNo)
        writeString(tncUrl)
        // This field is non-null, so a single int with no presence flag is enough. The reader must
        // not expect a flag here.
        writeInt(if (enableNonCatalog) 1 else 0)
        if (customListInstData == null) writeInt(0) else {
            writeInt(1)
            // The nested object writes its own fields. The reader rebuilds it through
            // CustomListInstData.CREATOR right after the flag.
            customListInstData.writeToParcel(this, flags)
        }
        writeString(storeInfoIcon)
        if (merchantInfo == null) writeInt(0) else {
            writeInt(1)
            writeInt(merchantInfo.size)
            // Each StoreDetails writes itself in turn after the count. The reader calls the
            // StoreDetails creator exactly that many times.
            merchantInfo.forEach { it.writeToParcel(this, flags) }
        }
        // writeStringList encodes null by itself, and createStringArrayList in the reader gives
        // back null in that case, so no extra flag is needed.
        writeStringList(veg_list_inclusion)
        if (abContext == null) writeInt(0) else {
            writeInt(1)
            abContext.writeToParcel(this, flags)
        }
        if (discountOptions == null) writeInt(0) else {
            writeInt(1)
            writeInt(discountOptions.size)
            discountOptions.forEach { it.writeToParcel(this, flags) }
        }
        if (udfOfferInfo == null) writeInt(0) else {
            writeInt(1)
            udfOfferInfo.writeToParcel(this, flags)
        }
        // Layout is flag, size, then alternating key and value strings. The reader rebuilds the
        // map with mutableMapOf, which keeps the entries in the order they were written.
        if (metaStringHash == null) writeInt(0) else {
            writeInt(1)
            writeInt(metaStringHash.size)
            metaStringHash.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        }
        writeString(flowSubtag)
        writeString(distanceText)
        writeString(deliveryTextColor)
        writeString(eta)
        writeString(storePageRatingText)
        writeString(isOpen)
        if (disable == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (disable) 1 else 0)
        }
        writeString(subTag)
        writeString(supplyStatus)
        writeString(imgUrl)
        writeString(tag)
        // eventMeta is written the same way as meta, using Java serialization with null handled by
        // Parcel.
        writeSerializable(eventMeta)
        writeString(operationalStatus)
        writeString(searchFunnel)
        writeString(contact)
        writeString(storeTaskType)
        writeString(skuMetaString)
        // The screen context writes its own fields. The reader uses the parcelize-generated
        // creator for StoreScreenContext.
        if (context == null) writeInt(0) else {
            writeInt(1)
            context.writeToParcel(this, flags)
        }
        // Same flagged-int encoding as searchIndex, so a null cityId stays distinct from 0.
        if (cityId == null) writeInt(0) else {
            writeInt(1)
            writeInt(cityId)
        }
        // This is the last field. Anything appended after it must also be read last in
        // createFromParcel.
        writeString(interstitial)
    }

    // Kotlin evaluates named arguments in the order they appear at the call site. The argument
    // order below is therefore the read order, and it must match writeToParcel line for line. The
    // !! calls on status and on map entries throw if the parcel holds null where a value was
    // written.
    class Creator : Parcelable.Creator<StoreDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): StoreDetailsResponse {
            // Reads the fields in the same order writeToParcel writes them
            return StoreDetailsResponse(
                dzid = parcel.readString(),
                title = parcel.readString(),
                lat = parcel.readString(),
                lng = parcel.readString(),
                address_line = parcel.readString(),
                meta = parcel.readSerializable() as Meta?,
                status = if (parcel.readInt() == 0) null else StoreStatus.valueOf(parcel.readString()!!),
                statusText = parcel.readString(),
                speciality = parcel.readString(),
                displayAddress = parcel.readString(),
                ratingText = parcel.readString(),
                deliveryText = parcel.readString(),
                etaText = parcel.readString(),
                offerInfo = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readSerializable() as CalteriaRichText },
                hasListing = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hasAutoSuggest = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hasSuggestions = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                showFoodTypeFilter = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                etaDeliveryText = parcel.readString(),
                isFreeDelivery = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                offerId = parcel.readString(),
                offerText = parcel.readString(),
                metaString = parcel.readString(),
                searchType = parcel.readString(),
                searchIndex = if (parcel.readInt() == 0) null else parcel.readInt(),
                fssaiLicenseNo = parcel.readString(),
                tncUrl = parcel.readString(),
                enableNonCatalog = parcel.readInt() != 0,
                customListInstData = if (parcel.readInt() == 0) null else CustomListInstData.CREATOR.createFromParcel(parcel),
                storeInfoIcon = parcel.readString(),
                merchantInfo = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<StoreAddressWidget.StoreDetails>().createFromParcel(parcel) },
                veg_list_inclusion = parcel.createStringArrayList(),
                abContext = if (parcel.readInt() == 0) null else parcelableCreator<AbContext>().createFromParcel(parcel),
                discountOptions = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<DiscountOptions>().createFromParcel(parcel) },
                udfOfferInfo = if (parcel.readInt() == 0) null else UDFDiscount.CREATOR.createFromParcel(parcel),
                metaStringHash = if (parcel.readInt() == 0) null else mutableMapOf<String,String>().also { map ->
                    repeat(parcel.readInt()) { map.put(parcel.readString()!!, parcel.readString()!!) }
                },
                flowSubtag = parcel.readString(),
                distanceText = parcel.readString(),
                deliveryTextColor = parcel.readString(),
                eta = parcel.readString(),
                storePageRatingText = parcel.readString(),
                isOpen = parcel.readString(),
                disable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                subTag = parcel.readString(),
                supplyStatus = parcel.readString(),
                imgUrl = parcel.readString(),
                tag = parcel.readString(),
                eventMeta = parcel.readSerializable() as Meta?,
                operationalStatus = parcel.readString(),
                searchFunnel = parcel.readString(),
                contact = parcel.readString(),
                storeTaskType = parcel.readString(),
                skuMetaString = parcel.readString(),
                context = if (parcel.readInt() == 0) null else parcelableCreator<StoreScreenContext>().createFromParcel(parcel),
                cityId = if (parcel.readInt() == 0) null else parcel.readInt(),
                interstitial = parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires
         * when the framework unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<StoreDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }

    // @JvmField exposes CREATOR as a static field of StoreDetailsResponse, which is where the
    // Android framework looks for a Parcelable's creator.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreDetailsResponse> = Creator()
    }
}
