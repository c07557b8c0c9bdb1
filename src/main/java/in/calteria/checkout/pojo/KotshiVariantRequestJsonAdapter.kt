/*
 * Converts VariantRequest objects to and from JSON objects with the keys "id" and "price" through
 * Moshi's streaming reader and writer. fromJson collects each field into a local variable, skips
 * unknown keys, and builds the object only after checking that id was present.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiVariantRequestJsonAdapter : NamedJsonAdapter<VariantRequest>("KotshiJsonAdapter(VariantRequest)") {

	/**
	 * The position of each name is the index selectName returns, so the order here must match the
	 * when branches in fromJson.
	 */
	private val options = JsonReader.Options.of("id", "price")

	override fun fromJson(reader: JsonReader): VariantRequest? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<VariantRequest>()

		reader.beginObject()
		var id: String? = null
		var price: Int? = null

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null is skipped and leaves the variable null, which for id
				// leads to the error below.
				0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextString()
				1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else price = reader.nextInt()
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		var errorBuilder: StringBuilder? = null
		// A missing or null "id" throws JsonDataException naming the reader path, while a missing
		// "price" simply stays null.
		if (id == null) {
			errorBuilder = null.appendNullableError("id")
		}
		if (errorBuilder != null) {
			throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
		}
		val result = VariantRequest(
				id = id!!,
				price = price
				)
		return result
	}

	override fun toJson(writer: JsonWriter, value: VariantRequest?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("id")
		writer.value(value.id)
		writer.name("price")
		writer.value(value.price)
		writer.endObject()
	}
}
