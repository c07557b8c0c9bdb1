/*
 * Reads and writes BottomSheetTextData as a JSON object with keys icon, title and subtitle, using
 * Moshi adapters from the given Moshi for the two SpanText fields. fromJson collects each field
 * into a nullable local while scanning keys in any order, then fails with one JsonDataException
 * naming every field still null; toJson writes the three keys in fixed order.
 */
package `in`.calteria.store.revampSnackbar

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("DEPRECATION", "unused", "NestedLambdaShadowedImplicitParameter",
		  "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ArrayInDataClass", "UNUSED_ANONYMOUS_PARAMETER")
class KotshiBottomSheetTextDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BottomSheetTextData>(
			 "KotshiJsonAdapter(BottomSheetTextData)") {

	private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet<Annotation>(),
				 "title")

	private val subtitleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java,
				 emptySet<Annotation>(), "subtitle")

	/**
	 * Key order here fixes the indices that selectName returns below: 0 is icon, 1 is title, 2 is
	 * subtitle, and -1 is any other key.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("icon", "title", "subtitle")

	override fun fromJson(reader: JsonReader): BottomSheetTextData? {
		if (reader.peek() == JsonReader.Token.NULL)  {
			return reader.nextNull<BottomSheetTextData>()
		}

		reader.beginObject()
		var icon: String? = null
		var title: SpanText? = null
		var subtitle: SpanText? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// A JSON null for icon is consumed but leaves icon unset, so it is reported as
					// missing rather than stored.
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						icon = reader.nextString()
					}
				}
				1 -> {
					// A null token makes the SpanText adapter return null, which also ends as a
					// missing-field error; a repeated key overwrites the earlier value.
					title = titleAdapter.fromJson(reader)
				}
				2 -> {
					subtitle = subtitleAdapter.fromJson(reader)
				}
				-1 -> {
					// Unknown name, skip it
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, {"icon":"a"} leaves title and subtitle null, so one exception lists both,
		// along with the path of this object.
		var result_missingFields: StringBuilder? = null
		if (icon == null) result_missingFields = result_missingFields.appendNullableError("icon")
		if (title == null) result_missingFields = result_missingFields.appendNullableError("title")
		if (subtitle == null) result_missingFields = result_missingFields.appendNullableError("subtitle")
		if (result_missingFields != null) {
			throw JsonDataException("${result_missingFields} (at path ${reader.path})")
		} else {
			return BottomSheetTextData(
						 icon = icon!!,
						 title = title!!,
						 subtitle = subtitle!!
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: BottomSheetTextData?) {
		if (value == null)  {
			writer.nullValue()
			return
		}

		writer.beginObject()
		writer.name("icon")
		writer.value(value.icon)
		writer.name("title")
		titleAdapter.toJson(writer, value.title)
		writer.name("subtitle")
		subtitleAdapter.toJson(writer, value.subtitle)
		writer.endObject()
	}
}
