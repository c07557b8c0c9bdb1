/*
 * Converts StoreHighlightLabel objects to and from JSON objects with Moshi's streaming API,
 * delegating eventMeta and styling to adapters fetched at construction. Reading requires imageUrl
 * and aspectRatio and rejects the object otherwise. eventMeta and viewTypeForBaseAdapter keep
 * their constructor defaults unless their keys appear. Writing emits the same six key names that
 * reading accepts.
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
import se.ansman.kotshi.KotshiUtils.nextFloat

class KotshiStoreHighlightLabelJsonAdapter(
	moshi: Moshi
): NamedJsonAdapter<StoreHighlightLabel>("KotshiJsonAdapter(StoreHighlightLabel)") {
	private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
			moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java, String::class.java,
					String::class.java), setOf(), "eventMeta")
	private val stylingAdapter: JsonAdapter<CustomStyling> =
			moshi.adapter<CustomStyling>(CustomStyling::class.java, setOf(), "styling")

	/**
	 * Key names here match the property names, including "viewTypeForBaseAdapter" and "disabled",
	 * unlike the "type" and "disable" keys read for StoreHeader.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "aspectRatio", "disabled",
			"eventMeta", "viewTypeForBaseAdapter", "styling")

	override fun fromJson(reader: JsonReader): StoreHighlightLabel? {
		if (reader.peek() == NULL) return reader.nextNull()

		reader.beginObject()

		var imageUrl: String? = null
		var aspectRatioMutated = false
		// aspectRatio is a primitive float, so 0F is only a placeholder. Whether it was really
		// read is tracked by aspectRatioMutated and not by the value.
		var aspectRatio: Float = 0F
		var disabled: Boolean? = null
		var eventMetaMutated = false
		var eventMeta: Map<String, String>? = null
		var viewTypeMutated = false
		var viewTypeForBaseAdapter: String? = null
		var styling: CustomStyling? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> if (reader.peek() == NULL) {
					reader.skipValue()
					continue
				} else {
					imageUrl = reader.nextString()
				}
				1 -> if (reader.peek() == NULL) {
					reader.skipValue()
					// A null aspectRatio is skipped without setting the flag, so {"aspectRatio":
					// null} fails the required check just like a missing key.
					continue
				} else {
					aspectRatio = reader.nextFloat()
					aspectRatioMutated = true
				}
				// disabled has no seen flag and is passed straight to the constructor, so a null
				// or absent value yields null rather than any default.
				2 -> if (reader.peek() == NULL) {
					reader.skipValue()
					continue
				} else {
					disabled = reader.nextBoolean()
				}
				3 -> {
					eventMeta = eventMetaAdapter.fromJson(reader)
					eventMetaMutated = true
				}
				4 -> {
					if (reader.peek() == NULL) {
						reader.skipValue()
					} else {
						viewTypeForBaseAdapter = reader.nextString()
					}
					// The flag is set even for a null value, so an explicit null replaces the
					// default in the copy below.
					viewTypeMutated = true
				}
				5 -> {
					styling = stylingAdapter.fromJson(reader)
				}
			}
		}
		reader.endObject()

		var exception: StringBuilder? = null
		if (imageUrl == null) exception = exception.appendNullableError("imageUrl")

		// The flag, not the float, decides the error: a real 0.0 in the JSON passes, while an
		// absent key fails.
		if (!aspectRatioMutated) exception = exception.appendNullableError("aspectRatio")

		if (exception != null) {
			exception.append(" (at path ").append(reader.path).append(')')
			throw JsonDataException(exception.toString())
		}

		// Properties with defaults are only replaced when their key was present in the JSON
		return StoreHighlightLabel(
				imageUrl = imageUrl!!,
				aspectRatio = aspectRatio,
				disabled = disabled,
				styling = styling
		)
			.let {
				// Only eventMeta and viewTypeForBaseAdapter go through copy, so their defaults
				// survive when the keys were absent.
				it.copy(
						eventMeta = if (eventMetaMutated) eventMeta else it.eventMeta,
						viewTypeForBaseAdapter = if (viewTypeMutated) viewTypeForBaseAdapter else it.viewTypeForBaseAdapter
				)
			}

	}

	override fun toJson(writer: JsonWriter, storeHighlightLabel: StoreHighlightLabel?) {
		if (storeHighlightLabel == null) {
			writer.nullValue()
			return
		}

		writer.beginObject()

		writer.name("imageUrl")
		writer.value(storeHighlightLabel.imageUrl)

		writer.name("aspectRatio")
		writer.value(storeHighlightLabel.aspectRatio)

		writer.name("disabled")
		writer.value(storeHighlightLabel.disabled)

		writer.name("eventMeta")
		eventMetaAdapter.toJson(writer, storeHighlightLabel.eventMeta)

		writer.name("viewTypeForBaseAdapter")
		writer.value(storeHighlightLabel.viewTypeForBaseAdapter)

		writer.name("styling")
		stylingAdapter.toJson(writer, storeHighlightLabel.styling)


		writer.endObject()
	}
}
