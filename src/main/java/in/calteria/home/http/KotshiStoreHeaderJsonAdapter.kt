/*
 * Converts StoreHeader objects to and from JSON objects by hand with Moshi's streaming reader and
 * writer. Nested offer, free-delivery, event-meta and styling values go to adapters fetched from
 * Moshi once, when the adapter is built. Reading matches each key against a fixed option table,
 * collects values into locals, and fails if dzid or imgUrl is still null. Four properties with
 * constructor defaults are overwritten through copy only when their key was present. Writing emits
 * the same key names that reading accepts, so output can be read back.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoreHeaderJsonAdapter(
	moshi: Moshi
): NamedJsonAdapter<StoreHeader>("KotshiJsonAdapter(StoreHeader)") {
	/**
	 * Both offerInfo and freeDeliveryInfo use OfferInfo, but each gets its own adapter; the last
	 * argument only labels the field in Moshi's lookup.
	 */
	private val offerInfoAdapter: JsonAdapter<OfferInfo> =
			moshi.adapter<OfferInfo>(OfferInfo::class.java, setOf(), "offerInfo")
	private val freeDeliveryInfoAdapter: JsonAdapter<OfferInfo> =
			moshi.adapter<OfferInfo>(OfferInfo::class.java, setOf(), "freeDeliveryInfo")
	private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
			moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java,
					String::class.java), setOf(),
			"eventMeta")
	private val stylingAdapter: JsonAdapter<CustomStyling> =
			moshi.adapter<CustomStyling>(CustomStyling::class.java, setOf(), "styling")

	/**
	 * Indices returned by selectName follow this order, so the when branches below depend on it.
	 * Inserting a name shifts every later index. "disable" and "type" fill the properties disabled
	 * and viewTypeForBaseAdapter.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("dzid", "ratingText", "imgUrl",
			"etaText", "offerInfo", "headerText", "distanceText", "freeDeliveryInfo", "eventMeta",
			"disable", "type", "styling")

	override fun fromJson(reader: JsonReader): StoreHeader? {
		// A JSON null for the whole object is consumed and gives a null StoreHeader instead of an
		// error.
		if (reader.peek() == NULL) return reader.nextNull()

		reader.beginObject()

		var dzid: String? = null
		var ratingText: String? = null
		var imgUrl: String? = null
		var etaText: String? = null
		var offerInfo: OfferInfo? = null
		// The Mutated flags record that a key was seen, even with a null value. This lets an
		// explicit null replace a constructor default, while an absent key keeps the default.
		var headerTextMutated = false
		var headerText: String? = null
		var distanceText: String? = null
		var freeDeliveryInfo: OfferInfo? = null
		var eventMetaMutated = false
		var eventMeta: Map<String, String>? = null
		var disabledMutated = false
		var disabled: Boolean? = null
		var viewTypeMutated = false
		var viewTypeForBaseAdapter: String? = null
		var styling: CustomStyling? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// selectName leaves an unmatched name unread, so the name and then its value
					// must both be skipped to stay in step with the stream.
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					if (reader.peek() == NULL) {
						reader.skipValue()
						// A null here is treated like an absent key. For dzid that means the
						// required-field check below still fails.
						continue
					}

					dzid = reader.nextString()
				}
				1 -> {
					if (reader.peek() == NULL) {
						reader.skipValue()
						continue
					}

					ratingText = reader.nextString()
				}
				2 -> {
					if (reader.peek() == NULL) {
						reader.skipValue()
						continue
					}

					imgUrl = reader.nextString()
				}
				3 -> {
					if (reader.peek() == NULL) {
						reader.skipValue()
						continue
					}

					etaText = reader.nextString()
				}
				4 -> {
					// No null check is made here, because the delegate adapter reads whatever
					// token comes next, null included.
					offerInfo = offerInfoAdapter.fromJson(reader)
				}
				5 -> {
					if (reader.peek() == NULL) {
						reader.skipValue()
					} else {
						headerText = reader.nextString()
					}
					// The flag is set on both paths. For example, {"headerText": null} leaves
					// headerText null and marked as seen, so the copy below stores null over the
					// default.
					headerTextMutated = true
				}
				6 -> {
					if (reader.peek() == NULL) {
						reader.skipValue()
						continue
					}

					distanceText = reader.nextString()
				}
				7 -> {
					freeDeliveryInfo = freeDeliveryInfoAdapter.fromJson(reader)
				}
				8 -> {
					eventMeta = eventMetaAdapter.fromJson(reader)
					eventMetaMutated = true
				}
				9 -> {
					if (reader.peek() == NULL) {
						reader.skipValue()
					} else {
						disabled = reader.nextBoolean()
					}
					disabledMutated = true
				}
				10 -> {
					if (reader.peek() == NULL) {
						reader.skipValue()
					} else {
						viewTypeForBaseAdapter = reader.nextString()
					}
					viewTypeMutated = true
				}
				11 -> {
					styling = stylingAdapter.fromJson(reader)
				}
			}
		}
		reader.endObject()

		var exception: StringBuilder? = null

		// Errors for all missing required fields are gathered first. A body lacking both dzid and
		// imgUrl therefore reports both names in one exception.
		if (dzid == null) exception = exception.appendNullableError("dzid")
		if (imgUrl == null) exception = exception.appendNullableError("imgUrl")

		if (exception != null) {
			// After endObject the reader's path points at the enclosing location, which is
			// appended to help locate the bad object.
			exception.append(" (at path ").append(reader.path).append(')')
			throw JsonDataException(exception.toString())
		}

		// Properties with defaults are only replaced when their key was present in the JSON
		return StoreHeader(
				dzid = dzid!!,
				ratingText = ratingText,
				imgUrl = imgUrl!!,
				etaText = etaText,
				offerInfo = offerInfo,
				distanceText = distanceText,
				freeDeliveryInfo = freeDeliveryInfo,
				styling = styling
		)
			.let {
				// Defaulted properties are left out of the constructor so their defaults apply,
				// then replaced only where the matching flag is true.
				it.copy(
						headerText = if (headerTextMutated) headerText else it.headerText,
						eventMeta = if (eventMetaMutated) eventMeta else it.eventMeta,
						disabled = if (disabledMutated) disabled else it.disabled,
						viewTypeForBaseAdapter = if (viewTypeMutated) viewTypeForBaseAdapter else it.viewTypeForBaseAdapter
				)
			}

	}

	/**
	 * Every property is written, null ones included, in the same fixed order, using the JSON names
	 * from the options table rather than the property names.
	 */
	override fun toJson(writer: JsonWriter, storeHeader: StoreHeader?) {
		if (storeHeader == null) {
			writer.nullValue()
			return
		}

		writer.beginObject()

		writer.name("dzid")
		writer.value(storeHeader.dzid)

		writer.name("ratingText")
		writer.value(storeHeader.ratingText)

		writer.name("imgUrl")
		writer.value(storeHeader.imgUrl)

		writer.name("etaText")
		writer.value(storeHeader.etaText)

		writer.name("offerInfo")
		offerInfoAdapter.toJson(writer, storeHeader.offerInfo)

		writer.name("headerText")
		writer.value(storeHeader.headerText)

		writer.name("distanceText")
		writer.value(storeHeader.distanceText)

		writer.name("freeDeliveryInfo")
		freeDeliveryInfoAdapter.toJson(writer, storeHeader.freeDeliveryInfo)

		writer.name("eventMeta")
		eventMetaAdapter.toJson(writer, storeHeader.eventMeta)

		writer.name("disable")
		writer.value(storeHeader.disabled)

		writer.name("type")
		writer.value(storeHeader.viewTypeForBaseAdapter)

		writer.name("styling")
		stylingAdapter.toJson(writer, storeHeader.styling)


		writer.endObject()
	}
}
