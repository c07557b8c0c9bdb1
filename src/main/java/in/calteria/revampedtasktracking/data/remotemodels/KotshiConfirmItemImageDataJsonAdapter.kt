/*
 * Reads and writes ConfirmItemImageData as a JSON object through Moshi. fromJson collects up to
 * five values while scanning the object and requires imageUrl and allImages. It builds the object
 * from the three constructor values, then copies in eventMeta and selected only when the JSON
 * supplied them, so absent keys keep the class's own defaults. toJson always emits all five keys
 * in order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiConfirmItemImageDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConfirmItemImageData>("KotshiJsonAdapter(ConfirmItemImageData)") {
	private val allImagesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "allImages")
	private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
	/**
	 * Branch numbers in fromJson are positions in this list, from imageUrl at 0 to selected at 4.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "allImages", "viewTypeForBaseAdapter", "eventMeta", "selected")

	override fun fromJson(reader: JsonReader): ConfirmItemImageData? {
		if(reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		var imageUrl: String? = null
		var allImages: List<String>? = null
		var viewTypeForBaseAdapter: String? = null
		var eventMeta: Map<String, String>? = null
		// These flags separate a missing key from a present one, because eventMeta may
		// legitimately be null and selected has no null state of its own.
		var eventMetaSet = false
		var selected: Boolean = false
		var selectedSet = false
		var errorBuilder: StringBuilder? = null
		reader.beginObject()
		while(reader.hasNext()) {
			when(reader.selectName(options)) {
				0 -> { if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else imageUrl = reader.nextString() }
				1 -> allImages = allImagesAdapter.fromJson(reader)
				2 -> { if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter = reader.nextString() }
				3 -> {
					eventMeta = eventMetaAdapter.fromJson(reader)
					// Presence of the key is what counts, even if the adapter returned null, so
					// "eventMeta":null replaces the default with null.
					eventMetaSet = true
				}
				4 -> {
					// An explicit null for selected is skipped without setting the flag, so the
					// default is kept, the same as when the key is missing.
					if (reader.peek() != JsonReader.Token.NULL) {
						selected = reader.nextBoolean()
						selectedSet = true
					} else reader.skipValue()
				}
				-1 -> { reader.skipName(); reader.skipValue() }
			}
		}
		reader.endObject()
		if(imageUrl == null) errorBuilder = errorBuilder.appendNullableError("imageUrl")
		if(allImages == null) errorBuilder = errorBuilder.appendNullableError("allImages")
		// Both missing required fields are reported together; for {"imageUrl":null} the message
		// names imageUrl and allImages.
		if(errorBuilder != null) throw JsonDataException("${errorBuilder} (at path ${reader.getPath()})")
		// copy runs after construction so that only keys actually read replace defaults; with
		// neither key present, the object comes back exactly as the constructor made it.
		return ConfirmItemImageData(imageUrl = imageUrl!!, allImages = allImages!!, viewTypeForBaseAdapter = viewTypeForBaseAdapter).let{it.copy(eventMeta = if(eventMetaSet) eventMeta else it.eventMeta, selected = if(selectedSet) selected else it.selected)}
	}

	override fun toJson(writer: JsonWriter, data: ConfirmItemImageData?) {
		if(data == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("imageUrl")
		writer.value(data.imageUrl)
		writer.name("allImages")
		allImagesAdapter.toJson(writer, data.allImages)
		writer.name("viewTypeForBaseAdapter")
		writer.value(data.viewTypeForBaseAdapter)
		writer.name("eventMeta")
		eventMetaAdapter.toJson(writer, data.eventMeta)
		writer.name("selected")
		writer.value(data.selected)
		writer.endObject()
	}
}
