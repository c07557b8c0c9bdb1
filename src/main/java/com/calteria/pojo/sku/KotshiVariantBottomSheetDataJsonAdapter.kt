/*
 * Converts VariantBottomSheetData to and from JSON. variantImage must be a non-null string, while
 * offerLabel, perUnitPrice and promotionalLabel go through Moshi adapters and may be absent.
 * fromJson gathers values in one pass and skips unknown names. It then either throws
 * JsonDataException naming the missing property and path, or calls the constructor directly.
 * Because the constructor receives every argument, absent optional fields become null rather than
 * any declared default.
 */
package com.calteria.pojo.sku

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.offerlabels.model.OfferLabel
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiVariantBottomSheetDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<VariantBottomSheetData>("KotshiJsonAdapter(VariantBottomSheetData)") {
	private val offerLabelAdapter: JsonAdapter<OfferLabel> = moshi.adapter<OfferLabel>(OfferLabel::class.java, emptySet(), "offerLabel")
	private val perUnitPriceAdapter: JsonAdapter<SpanText> = moshi.adapter<SpanText>(SpanText::class.java, emptySet(), "perUnitPrice")
	private val promotionalLabelAdapter: JsonAdapter<List<PromotionalLabel>> = moshi.adapter<List<PromotionalLabel>>(Types.newParameterizedType(List::class.java, PromotionalLabel::class.java), emptySet(), "promotionalLabel")
	private val options: JsonReader.Options = JsonReader.Options.of("variantImage", "offerLabel", "perUnitPrice", "promotionalLabel")

	override fun toJson(writer: JsonWriter, value: VariantBottomSheetData?) {
	  val instance = value
		
		if (instance == null) {
			writer.nullValue()
		} else {
			writer.beginObject()
			writer.name("variantImage")
			writer.value(instance.variantImage)
			writer.name("offerLabel")
			this.offerLabelAdapter.toJson(writer, instance.offerLabel)
			writer.name("perUnitPrice")
			this.perUnitPriceAdapter.toJson(writer, instance.perUnitPrice)
			writer.name("promotionalLabel")
			this.promotionalLabelAdapter.toJson(writer, instance.promotionalLabel)
			writer.endObject()
		}
	}

	override fun fromJson(reader: JsonReader): VariantBottomSheetData? {
		// Only variantImage has a present flag. The three fields read through adapters need none,
		// because null already stands for absent for them.
		var variantImage_isPresent: Boolean = false
		var variantImage_value: String? = null
		var offerLabel_value: OfferLabel? = null
		var perUnitPrice_value: SpanText? = null
		var promotionalLabel_value: List<PromotionalLabel>? = null
		if (reader.peek() != JsonReader.Token.NULL) {
			reader.beginObject()
			
			while (reader.hasNext()) {
				when (reader.selectName(this.options)) {
					// A null variantImage is skipped without setting the flag, so a null value and
					// a missing name end in the same error below.
					0 -> {
						if (reader.peek() == JsonReader.Token.NULL) {
							reader.skipValue()
						} else {
							variantImage_value = reader.nextString()
							variantImage_isPresent = true
						}
					}
					1 -> {
						offerLabel_value = this.offerLabelAdapter.fromJson(reader)
					}
					2 -> {
						perUnitPrice_value = this.perUnitPriceAdapter.fromJson(reader)
					}
					3 -> {
						promotionalLabel_value = this.promotionalLabelAdapter.fromJson(reader)
					}
					else -> {
						reader.skipName()
						reader.skipValue()
					}
				}
			}
			
			reader.endObject()
			// variantImage is required; a missing or null value fails the parse
			var missingProperties: StringBuilder? = null
			if (!variantImage_isPresent) {
				missingProperties = missingProperties.appendNullableError("variantImage")
			}
			if (missingProperties != null) {
				// getPath is read after endObject, so the reported path points at the object just
				// read, not at the variantImage field inside it.
				throw JsonDataException(missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
			} else {
				// The flag is only set right after nextString returns a value. So whenever the
				// flag is set, variantImage_value is non-null and the !! cannot throw.
				return VariantBottomSheetData(
						variantImage = variantImage_value!!,
						offerLabel = offerLabel_value,
						perUnitPrice = perUnitPrice_value,
						promotionalLabel = promotionalLabel_value
						)
			}
		} else {
			return reader.nextNull<VariantBottomSheetData>()
		}
	}
}
