/*
 * Maps ConfirmItemsData to and from JSON, where the widget property travels under the key
 * track_data. fromJson requires itemsConfirmed and confirmationState and treats widget as
 * optional. It throws one JsonDataException naming every missing required field, and toJson writes
 * the three keys back in the same order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiConfirmItemsDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConfirmItemsData>("KotshiJsonAdapter(ConfirmItemsData)") {
	private val widgetAdapter: JsonAdapter<HomeScreenWidget> = moshi.adapter(HomeScreenWidget::class.java, setOf(), "widget")
	private val options: JsonReader.Options = JsonReader.Options.of("itemsConfirmed", "confirmationState", "track_data")

	override fun fromJson(reader: JsonReader): ConfirmItemsData? {
		if(reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		var itemsConfirmed: Boolean = false
		// The flag is needed because false is both the primitive's starting value and a real
		// answer; only the flag shows the key was read.
		var itemsConfirmedSet = false
		var confirmationState: String? = null
		var widget: HomeScreenWidget? = null
		var errorBuilder: StringBuilder? = null
		reader.beginObject()
		while(reader.hasNext()) {
			when(reader.selectName(options)) {
				0 -> {
					// An explicit null is skipped without setting the flag, so
					// {"itemsConfirmed":null,"confirmationState":"x"} fails just as a missing key
					// does.
					if (reader.peek() != JsonReader.Token.NULL) {
						itemsConfirmed = reader.nextBoolean()
						itemsConfirmedSet = true
					} else reader.skipValue()
				}
				1 -> { if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else confirmationState = reader.nextString() }
				// widget is optional, so whatever the nested adapter returns, null included, is
				// stored.
				2 -> widget = widgetAdapter.fromJson(reader)
				-1 -> { reader.skipName(); reader.skipValue() }
			}
		}
		reader.endObject()
		if(!itemsConfirmedSet) errorBuilder = errorBuilder.appendNullableError("itemsConfirmed")
		if(confirmationState == null) errorBuilder = errorBuilder.appendNullableError("confirmationState")
		if(errorBuilder != null) throw JsonDataException("${errorBuilder} (at path ${reader.getPath()})")
		// The !! cannot fail here, because a null confirmationState would already have thrown
		// above.
		return ConfirmItemsData(itemsConfirmed = itemsConfirmed, confirmationState = confirmationState!!, widget = widget)
	}

	override fun toJson(writer: JsonWriter, data: ConfirmItemsData?) {
		if(data == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		writer.name("itemsConfirmed")
		writer.value(data.itemsConfirmed)
		writer.name("confirmationState")
		writer.value(data.confirmationState)
		writer.name("track_data")
		widgetAdapter.toJson(writer, data.widget)
		writer.endObject()
	}
}
