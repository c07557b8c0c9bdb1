/*
 * Unwraps and wraps the single data object of a ConfirmItemsResponse. fromJson ignores every key
 * other than data, passes its value to the ConfirmItemsData adapter and fails when data is missing
 * or null. toJson writes it back under the same key.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiConfirmItemsResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConfirmItemsResponse>("KotshiJsonAdapter(ConfirmItemsResponse)") {
	/**
	 * The adapter is resolved from Moshi, so nested parsing and its required-field errors come
	 * from whichever ConfirmItemsData adapter is registered there.
	 */
	private val dataAdapter: JsonAdapter<ConfirmItemsData> = moshi.adapter(ConfirmItemsData::class.java, setOf(), "data")
	private val options: JsonReader.Options = JsonReader.Options.of("data")

	override fun fromJson(reader: JsonReader): ConfirmItemsResponse? {
		if(reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		var data: ConfirmItemsData? = null
		var errorBuilder: StringBuilder? = null
		reader.beginObject()
		while(reader.hasNext()) {
			when(reader.selectName(options)) {
				0 -> data = dataAdapter.fromJson(reader)
				-1 -> { reader.skipName(); reader.skipValue() }
			}
		}
		reader.endObject()
		// When the nested adapter gives null, as the ConfirmItemsData adapter does for a JSON
		// null, this is reported the same way as a missing data key.
		if(data == null) errorBuilder = errorBuilder.appendNullableError("data")
		if(errorBuilder != null) throw JsonDataException("${errorBuilder} (at path ${reader.getPath()})")
		return ConfirmItemsResponse(data = data!!)
	}

	override fun toJson(writer: JsonWriter, data: ConfirmItemsResponse?) {
		if(data == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("data")
		dataAdapter.toJson(writer, data.data)
		writer.endObject()
	}
}
