/*
 * Converts a Store to and from a JSON object with Moshi, reading each known key into a local
 * variable and then building the object in two stages. The first stage passes fifteen properties
 * to the Store constructor. The second stage uses copy to override eight more, but only for keys
 * that actually appeared in the input. Eight boolean flags carry that "key appeared" information
 * from the read loop to the copy step. The status and meta values go through adapters obtained
 * from the Moshi instance. toJson writes every property back in a fixed order.
 */
package com.calteria.storelisting.http

@Suppress("ClassName", "DuplicatedCode", "unused")
class KotshiStoreJsonAdapter(moshi: com.squareup.moshi.Moshi) : se.ansman.kotshi.NamedJsonAdapter<com.calteria.storelisting.http.Store>("KotshiJsonAdapter(Store)") {

    /**
     * Both delegate adapters are looked up once, when this adapter is constructed, and are reused
     * for every read and write; status and meta are the only properties not handled by the
     * primitive reader calls.
     */
    private val statusAdapter = moshi.adapter<quasatro.StoreStatus>(quasatro.StoreStatus::class.java, setOf(), "status")
    private val metaAdapter = moshi.adapter<com.calteria.pojo.Meta>(com.calteria.pojo.Meta::class.java, setOf(), "meta")

    /**
     * Each name's position in this list is the index that selectName returns, and the branches in
     * fromJson depend on it, so a new key must be appended here together with a new branch
     * carrying the next index; inserting a key in the middle shifts every branch after it.
     */
    private val options = com.squareup.moshi.JsonReader.Options.of("title", "status", "statusText",
        "speciality", "displayAddress", "etaDeliveryText", "isFreeDelivery", "imgUrl", "dzid",
        "offerText", "hasListing", "hasAutoSuggest", "hasSuggestions", "searchType", "searchIndex",
        "metaString", "tag", "subTag", "meta", "skuMetaString", "storeMetaString", "showClosedHeader", "showCalteriaVerifiedStoreHeader")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): com.calteria.storelisting.http.Store? {
        // A JSON null in place of the whole object is consumed and returned as a null Store rather
        // than being read as an empty object.
        if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) {
            return reader.nextNull<com.calteria.storelisting.http.Store>()
        }

        reader.beginObject()
        // Every local starts as null; the paired *Set flags separately record whether the key was
        // present at all, which a null value alone cannot tell apart from an absent key.
        var title: String? = null
        var status: quasatro.StoreStatus? = null
        var statusText: String? = null
        var speciality: String? = null
        var displayAddress: String? = null
        var etaDeliveryText: String? = null
        var isFreeDelivery: Boolean? = null
        var isFreeDeliverySet = false
        var imgUrl: String? = null
        var dzid: String? = null
        var offerText: String? = null
        var hasListing: Boolean? = null
        var hasListingSet = false
        var hasAutoSuggest: Boolean? = null
        var hasAutoSuggestSet = false
        var hasSuggestions: Boolean? = null
        var hasSuggestionsSet = false
        var searchType: String? = null
        var searchIndex: Int? = null
        var metaString: String? = null
        var tag: String? = null
        var tagSet = false
        var subTag: String? = null
        var subTagSet = false
        var meta: com.calteria.pojo.Meta? = null
        var skuMetaString: String? = null
        var storeMetaString: String? = null
        var showClosedHeader: Boolean? = null
        var showClosedHeaderSet = false
        var showCalteriaVerifiedStoreHeader: Boolean? = null
        var showCalteriaVerifiedStoreHeaderSet = false

        // Keys may arrive in any order, and a repeated key overwrites the earlier value, except
        // that a later JSON null is only skipped. For example, "title":"A" followed by
        // "title":null leaves title as "A".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Skipping a null consumes the token but leaves the local untouched, so for the
                // unflagged string fields an explicit null and a missing key both end up as null
                // in the constructor call.
                0 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { title = reader.nextString() }
                // The whole value, including a JSON null token, is handed to the status adapter,
                // and whatever it returns replaces the local.
                1 -> status = statusAdapter.fromJson(reader)
                2 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { statusText = reader.nextString() }
                3 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { speciality = reader.nextString() }
                4 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { displayAddress = reader.nextString() }
                5 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { etaDeliveryText = reader.nextString() }
                // The flag is set before the null check, so "isFreeDelivery":null still counts as
                // present; the copy step then stores null instead of keeping Store's default.
                6 -> {
                    isFreeDeliverySet = true
                    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { isFreeDelivery = reader.nextBoolean() }
                }
                7 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { imgUrl = reader.nextString() }
                8 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { dzid = reader.nextString() }
                9 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { offerText = reader.nextString() }
                10 -> {
                    hasListingSet = true
                    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { hasListing = reader.nextBoolean() }
                }
                11 -> {
                    hasAutoSuggestSet = true
                    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { hasAutoSuggest = reader.nextBoolean() }
                }
                12 -> {
                    hasSuggestionsSet = true
                    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { hasSuggestions = reader.nextBoolean() }
                }
                13 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { searchType = reader.nextString() }
                // nextInt throws if the number has a fractional part or does not fit in an Int.
                14 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { searchIndex = reader.nextInt() }
                15 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { metaString = reader.nextString() }
                16 -> {
                    tagSet = true
                    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { tag = reader.nextString() }
                }
                17 -> {
                    subTagSet = true
                    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { subTag = reader.nextString() }
                }
                18 -> meta = metaAdapter.fromJson(reader)
                19 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { skuMetaString = reader.nextString() }
                20 -> if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { storeMetaString = reader.nextString() }
                21 -> {
                    showClosedHeaderSet = true
                    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { showClosedHeader = reader.nextBoolean() }
                }
                22 -> {
                    showCalteriaVerifiedStoreHeaderSet = true
                    if (reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) reader.skipValue() else { showCalteriaVerifiedStoreHeader = reader.nextBoolean() }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace; all keys, including unknown ones skipped by the -1
        // branch, have been read by this point.
        reader.endObject()
        // Only these fifteen values go to the constructor; the eight flagged properties start from
        // whatever defaults the Store constructor assigns.
        val result = com.calteria.storelisting.http.Store(
            title = title,
            status = status,
            statusText = statusText,
            speciality = speciality,
            displayAddress = displayAddress,
            etaDeliveryText = etaDeliveryText,
            imgUrl = imgUrl,
            dzid = dzid,
            offerText = offerText,
            searchType = searchType,
            searchIndex = searchIndex,
            metaString = metaString,
            meta = meta,
            skuMetaString = skuMetaString,
            storeMetaString = storeMetaString
        )
        // Each flagged property takes the parsed value only when its key was seen. For example,
        // input without "tag" keeps result.tag, while {"tag":null} sets tag to null, and
        // {"hasListing":true} sets hasListing to true.
        return result.copy(isFreeDelivery = if (isFreeDeliverySet) isFreeDelivery else result.isFreeDelivery,
            hasListing = if (hasListingSet) hasListing else result.hasListing,
            hasAutoSuggest = if (hasAutoSuggestSet) hasAutoSuggest else result.hasAutoSuggest,
            hasSuggestions = if (hasSuggestionsSet) hasSuggestions else result.hasSuggestions,
            tag = if (tagSet) tag else result.tag,
            subTag = if (subTagSet) subTag else result.subTag,
            showClosedHeader = if (showClosedHeaderSet) showClosedHeader else result.showClosedHeader,
            showCalteriaVerifiedStoreHeader = if (showCalteriaVerifiedStoreHeaderSet) showCalteriaVerifiedStoreHeader else result.showCalteriaVerifiedStoreHeader)
    }

    /**
     * A null Store is written as a JSON null, which mirrors the null handling in fromJson.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: com.calteria.storelisting.http.Store?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // All twenty-three keys are written every time, even when a value is null; whether null
        // entries actually appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("status")
        // Status and meta go through the same delegate adapters used for reading, so any custom
        // representation those adapters have is kept symmetric.
        statusAdapter.toJson(writer, value.status)
        writer.name("statusText")
        writer.value(value.statusText)
        writer.name("speciality")
        writer.value(value.speciality)
        writer.name("displayAddress")
        writer.value(value.displayAddress)
        writer.name("etaDeliveryText")
        writer.value(value.etaDeliveryText)
        writer.name("isFreeDelivery")
        writer.value(value.isFreeDelivery)
        writer.name("imgUrl")
        writer.value(value.imgUrl)
        writer.name("dzid")
        writer.value(value.dzid)
        writer.name("offerText")
        writer.value(value.offerText)
        writer.name("hasListing")
        writer.value(value.hasListing)
        writer.name("hasAutoSuggest")
        writer.value(value.hasAutoSuggest)
        writer.name("hasSuggestions")
        writer.value(value.hasSuggestions)
        writer.name("searchType")
        writer.value(value.searchType)
        writer.name("searchIndex")
        writer.value(value.searchIndex)
        writer.name("metaString")
        writer.value(value.metaString)
        writer.name("tag")
        writer.value(value.tag)
        writer.name("subTag")
        writer.value(value.subTag)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.name("skuMetaString")
        writer.value(value.skuMetaString)
        writer.name("storeMetaString")
        writer.value(value.storeMetaString)
        writer.name("showClosedHeader")
        writer.value(value.showClosedHeader)
        writer.name("showCalteriaVerifiedStoreHeader")
        writer.value(value.showCalteriaVerifiedStoreHeader)
        writer.endObject()
    }
}
