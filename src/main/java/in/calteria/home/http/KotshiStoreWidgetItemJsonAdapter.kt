/*
 * Converts StoreWidgetItem objects to and from JSON objects with Moshi's streaming API. Action,
 * event metadata and ribbon banner values go to adapters fetched from Moshi at construction.
 * Reading keeps only the last value seen for each key and requires action. All other values go
 * straight into the constructor, so a missing or null key gives null, with no defaults applied.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoreWidgetItemJsonAdapter(
	moshi: Moshi
): NamedJsonAdapter<StoreWidgetItem>("KotshiJsonAdapter(StoreWidgetItem)") {
	private val actionAdapter: JsonAdapter<HomeScreenAction> =
			moshi.adapter<HomeScreenAction>(HomeScreenAction::class.java, setOf(), "action")
	private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
			moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java,
					String::class.java), setOf(), "eventMeta")
	private val ribbonBannerAdapter: JsonAdapter<StoreCollectionWidget.RibbonBanner> =
			moshi.adapter<StoreCollectionWidget.RibbonBanner>(StoreCollectionWidget.RibbonBanner::class.java,
					setOf(), "ribbonBanner")

	/**
	 * This adapter reads snake_case keys such as "event_meta" and "image_url", unlike the
	 * camelCase "eventMeta" read by the header and highlight adapters. "type" and "disable" fill
	 * viewTypeForBaseAdapter and disabled.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("action", "event_meta", "eta",
			"title", "image_url", "rating", "ribbon_banner", "velocity", "type", "disable")

	override fun fromJson(reader: JsonReader): StoreWidgetItem? {
		if (reader.peek() == NULL) return reader.nextNull()

		reader.beginObject()

		var action: HomeScreenAction? = null
		var eventMeta: Map<String, String>? = null
		var eta: String? = null
		var title: String? = null
		var imageUrl: String? = null
		var rating: String? = null
		var ribbonBanner: StoreCollectionWidget.RibbonBanner? = null
		var velocity: String? = null
		var viewType: String? = null
		var disable: Boolean? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					// Null handling is left to the action adapter. If it returns null, the
					// required check below rejects the object.
					action = actionAdapter.fromJson(reader)
				}
				1 -> {
					eventMeta = eventMetaAdapter.fromJson(reader)
				}
				2 -> if (reader.peek() == NULL) {
					reader.skipValue()
					// Each nullable scalar skips a JSON null and keeps its prior value, which is
					// null unless the same key appeared earlier with a value.
					continue
				} else {
					eta = reader.nextString()
				}
				3 -> if (reader.peek() == NULL) {
					reader.skipValue()
					continue
				} else {
					title = reader.nextString()
				}
				4 -> if (reader.peek() == NULL) {
					reader.skipValue()
					continue
				} else {
					imageUrl = reader.nextString()
				}
				5 -> if (reader.peek() == NULL) {
					reader.skipValue()
					continue
				} else {
					rating = reader.nextString()
				}
				6 -> {
					ribbonBanner = ribbonBannerAdapter.fromJson(reader)
				}
				7 -> if (reader.peek() == NULL) {
					reader.skipValue()
					continue
				} else {
					velocity = reader.nextString()
				}
				8 -> if (reader.peek() == NULL) {
					reader.skipValue()
					continue
				} else {
					viewType = reader.nextString()
				}
				9 -> if (reader.peek() == NULL) {
					reader.skipValue()
					continue
				} else {
					disable = reader.nextBoolean()
				}
			}
		}
		reader.endObject()

		var exception: StringBuilder? = null
		// action is the only required field, so an object such as {"title": "x"} fails here with
		// its path appended.
		if (action == null) exception = exception.appendNullableError("action")

		if (exception != null) {
			exception.append(" (at path ").append(reader.path).append(')')
			throw JsonDataException(exception.toString())
		}

		// Locals are mapped to differently named properties: viewType becomes
		// viewTypeForBaseAdapter and disable becomes disabled.
		return StoreWidgetItem(
				action = action!!,
				eventMeta = eventMeta,
				eta = eta,
				title = title,
				imageUrl = imageUrl,
				rating = rating,
				ribbonBanner = ribbonBanner,
				velocity = velocity,
				viewTypeForBaseAdapter = viewType,
				disabled = disable
		)
	}

	/**
	 * Keys are written in the same order and spelling as the options table, including snake_case
	 * names, so the output can be read back by fromJson.
	 */
	override fun toJson(writer: JsonWriter, storeWidgetItem: StoreWidgetItem?) {
		if (storeWidgetItem == null) {
			writer.nullValue()
			return
		}

		writer.beginObject()

		writer.name("action")
		actionAdapter.toJson(writer, storeWidgetItem.action)

		writer.name("event_meta")
		eventMetaAdapter.toJson(writer, storeWidgetItem.eventMeta)

		writer.name("eta")
		writer.value(storeWidgetItem.eta)

		writer.name("title")
		writer.value(storeWidgetItem.title)

		writer.name("image_url")
		writer.value(storeWidgetItem.imageUrl)

		writer.name("rating")
		writer.value(storeWidgetItem.rating)

		writer.name("ribbon_banner")
		ribbonBannerAdapter.toJson(writer, storeWidgetItem.ribbonBanner)

		writer.name("velocity")
		writer.value(storeWidgetItem.velocity)

		writer.name("type")
		writer.value(storeWidgetItem.viewTypeForBaseAdapter)

		writer.name("disable")
		writer.value(storeWidgetItem.disabled)

		writer.endObject()
	}
}
