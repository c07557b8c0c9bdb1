/*
 * Converts Discount to and from a JSON object with keys type and value, delegating type to the
 * DiscountType adapter obtained from Moshi. fromJson gathers both fields, skipping unknown keys,
 * and throws a single JsonDataException listing whichever are absent or null; toJson writes type
 * then value.
 */
package `in`.calteria.store.revampSnackbar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.store.revampSnackbar.presentation.DiscountType
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("DEPRECATION", "unused", "NestedLambdaShadowedImplicitParameter",
		  "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ArrayInDataClass", "UNUSED_ANONYMOUS_PARAMETER")
class KotshiDiscountJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Discount>(
			 "KotshiJsonAdapter(Discount)") {

	private val typeAdapter: JsonAdapter<DiscountType> = moshi.adapter(DiscountType::class.java,
				 emptySet<Annotation>(), "type")

	/**
	 * Index 0 is type and index 1 is value in the selectName switch.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("type", "value")

	override fun fromJson(reader: JsonReader): Discount? {
		if (reader.peek() == JsonReader.Token.NULL)  {
			return reader.nextNull<Discount>()
		}

		reader.beginObject()
		var type: DiscountType? = null
		var value: Int? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					type = typeAdapter.fromJson(reader)
				}
				1 -> {
					// A null value is skipped, leaving value null so it is reported as missing;
					// nextInt throws on numbers that are not whole or do not fit an Int, such as
					// 1.5.
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						value = reader.nextInt()
					}
				}
				-1 -> {
					// Unknown name, skip it
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Both checks run before anything is thrown, so {} yields one error naming both type and
		// value.
		var result_missingFields: StringBuilder? = null
		if (type == null) result_missingFields = result_missingFields.appendNullableError("type")
		if (value == null) result_missingFields = result_missingFields.appendNullableError("value")
		if (result_missingFields != null) {
			throw JsonDataException("${result_missingFields} (at path ${reader.path})")
		} else {
			return Discount(
						 type = type!!,
						 value = value!!
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: Discount?) {
		if (value == null)  {
			writer.nullValue()
			return
		}

		writer.beginObject()
		writer.name("type")
		typeAdapter.toJson(writer, value.type)
		writer.name("value")
		writer.value(value.value)
		writer.endObject()
	}
}
