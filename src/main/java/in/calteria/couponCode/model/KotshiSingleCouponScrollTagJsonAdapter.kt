/*
 * Converts SingleCouponScrollTag values to and from JSON objects with six named keys. The list,
 * map and styling values go through adapters obtained from Moshi, and the scalar fields are read
 * and written directly. Reading requires "list" and "position" and builds the object from those
 * two alone. It then copies in each optional field only if its key appeared, so absent keys keep
 * the constructor's defaults. Writing always emits all six keys in a fixed order.
 */
package `in`.calteria.couponCode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSingleCouponScrollTagJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SingleCouponScrollTag>("KotshiJsonAdapter(SingleCouponScrollTag)") {
	private val listAdapter: JsonAdapter<List<KeyValueMapStruct>> = moshi.adapter(Types.newParameterizedType(List::class.java, KeyValueMapStruct::class.java), setOf(), "list")
	private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")
	private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")
	/**
	 * The position of each name here is the index that selectName returns, so reordering this list
	 * changes which branch in fromJson handles each key.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"list",
		"position",
		"viewTypeForBaseAdapter",
		"eventMeta",
		"disabled",
		"styling"
	)

	override fun toJson(writer: JsonWriter, value: SingleCouponScrollTag?) {
		if (value == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("list")
		listAdapter.toJson(writer, value.list)
		writer.name("position")
		writer.value(value.position)
		writer.name("viewTypeForBaseAdapter")
		writer.value(value.viewTypeForBaseAdapter)
		writer.name("eventMeta")
		eventMetaAdapter.toJson(writer, value.eventMeta)
		writer.name("disabled")
		writer.value(value.disabled)
		writer.name("styling")
		stylingAdapter.toJson(writer, value.styling)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): SingleCouponScrollTag? {
		if (reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull<SingleCouponScrollTag>()
		}
		var errorBuilder: StringBuilder? = null
		// These flags record whether a key was seen, apart from its value, so an explicit JSON
		// null can replace a default with null.
		var _position = false
		var _viewTypeForBaseAdapter = false
		var _eventMeta = false
		var _disabled = false
		var _styling = false
		var array: List<KeyValueMapStruct>? = null
		var position: Int = 0
		var viewTypeForBaseAdapter: String? = null
		var eventMeta: Map<String, String>? = null
		var disabled: Boolean? = null
		var styling: CustomStyling? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					array = listAdapter.fromJson(reader)
				}
				1 -> {
					// A null position is skipped without setting its flag, so it is reported as
					// missing just like an absent key.
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						position = reader.nextInt()
						_position = true
					}
				}
				2 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						viewTypeForBaseAdapter = reader.nextString()
					}
					// The flag is set even for JSON null, so the copy below stores null instead of
					// the default.
					_viewTypeForBaseAdapter = true
				}
				3 -> {
					eventMeta = eventMetaAdapter.fromJson(reader)
					_eventMeta = true
				}
				4 -> {
					if (reader.peek() == JsonReader.Token.NULL) {
						reader.skipValue()
					} else {
						disabled = reader.nextBoolean()
					}
					_disabled = true
				}
				5 -> {
					styling = stylingAdapter.fromJson(reader)
					_styling = true
				}
				-1 -> {
					// Unknown keys are skipped together with their values, so extra fields never
					// cause an error.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Errors for both required fields are collected first, so one exception names every
		// missing field along with the reader path.
		if (array == null) {
			errorBuilder = errorBuilder.appendNullableError("list")
		}
		if (!_position) {
			errorBuilder = errorBuilder.appendNullableError("position")
		}
		if (errorBuilder != null) {
			throw JsonDataException("$errorBuilder (at path ${reader.path})")
		}
		var result = SingleCouponScrollTag(
			array!!,
			position
		)
		// For example, with "disabled": null the copy sets disabled to null, while with no
		// "disabled" key it keeps result.disabled.
		return result.copy(
			viewTypeForBaseAdapter = if (_viewTypeForBaseAdapter) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter,
			eventMeta = if (_eventMeta) eventMeta else result.eventMeta,
			disabled = if (_disabled) disabled else result.disabled,
			styling = if (_styling) styling else result.styling
		)
	}
}
