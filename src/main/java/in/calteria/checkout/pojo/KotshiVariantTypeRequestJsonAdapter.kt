/*
 * Converts VariantTypeRequest to and from JSON, reading "id" itself and handing the two list
 * fields to adapters obtained from the Moshi instance passed to the constructor. Reading gathers
 * fields into locals, skips unknown keys and fails when id is absent. Writing emits "id",
 * "variants" and "addon_types" in that fixed order.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiVariantTypeRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<VariantTypeRequest>("KotshiJsonAdapter(VariantTypeRequest)") {

	/**
	 * Built once per adapter instance, so every fromJson and toJson call reuses the same list
	 * adapter.
	 */
	private val variantsAdapter: JsonAdapter<List<VariantRequest>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VariantRequest::class.java), setOf(), "variants")

	/**
	 * The last argument is only the field name Moshi uses in messages; the JSON key read and
	 * written for this list is "addon_types".
	 */
	private val addonsAdapter: JsonAdapter<List<AddonRequest>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AddonRequest::class.java), setOf(), "addons")

	/**
	 * Indices 0, 1 and 2 are the selectName results matched by the when branches below.
	 */
	private val options = JsonReader.Options.of("id", "variants", "addon_types")

	override fun fromJson(reader: JsonReader): VariantTypeRequest? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<VariantTypeRequest>()

		reader.beginObject()
		var id: String? = null
		var variants: List<VariantRequest>? = null
		var addons: List<AddonRequest>? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextString()
				// Unlike id, null handling for the lists is left to the list adapter, and whatever
				// it returns is stored.
				1 -> variants = variantsAdapter.fromJson(reader)
				2 -> addons = addonsAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		var errorBuilder: StringBuilder? = null
		// Only id is required; absent "variants" or "addon_types" keys leave those lists null.
		if (id == null) {
			errorBuilder = null.appendNullableError("id")
		}
		if (errorBuilder != null) {
			throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
		}
		val result = VariantTypeRequest(
				id = id!!,
				variants = variants,
				addons = addons
				)
		return result
	}

	override fun toJson(writer: JsonWriter, value: VariantTypeRequest?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("id")
		writer.value(value.id)
		writer.name("variants")
		// The same list adapters are used for writing, so lists are written in the form they are
		// read.
		variantsAdapter.toJson(writer, value.variants)
		writer.name("addon_types")
		addonsAdapter.toJson(writer, value.addons)
		writer.endObject()
	}
}
