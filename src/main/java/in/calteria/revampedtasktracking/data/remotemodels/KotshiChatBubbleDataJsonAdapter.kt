/*
 * Converts ChatBubbleData to and from a JSON object with Moshi. fromJson reads the object's keys
 * once and matches each against options by position. It hands nested values to the per-field
 * adapters built in the constructor and reads plain strings itself. It then checks the one
 * required property before building the object. toJson writes the same eight keys in a fixed
 * order, reusing those adapters, and several JSON keys differ from the property names, such as
 * action_buttons for actions.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.ActionButtonUI
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiChatBubbleDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ChatBubbleData>("KotshiJsonAdapter(ChatBubbleData)") {
	/**
	 * Delegate adapters are looked up once per instance from the supplied Moshi, so SpanText,
	 * ActionButtonUI and list handling follow whatever adapters that Moshi has registered.
	 */
	private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "title")
	private val subtitleAdapter: JsonAdapter<List<SpanText>> = moshi.adapter(Types.newParameterizedType(List::class.java, SpanText::class.java), setOf(), "subtitle")
	private val actionsAdapter: JsonAdapter<List<ActionButtonUI>> = moshi.adapter(Types.newParameterizedType(List::class.java, ActionButtonUI::class.java), setOf(), "actions")
	private val imagesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "images")
	/**
	 * Key order here is the contract with the when in fromJson: selectName returns the position,
	 * so title is 0 and animation_url is 7, and inserting or reordering a name means renumbering
	 * the branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "action_buttons", "images", "icon_url", "background_color", "viewTypeForBaseAdapter", "animation_url")

	override fun fromJson(reader: JsonReader): ChatBubbleData? {
		if(reader.peek() == JsonReader.Token.NULL) {
			return reader.nextNull()
		}
		var title: SpanText? = null
		var subtitle: List<SpanText>? = null
		var actions: List<ActionButtonUI>? = null
		var images: List<String>? = null
		var iconUrl: String? = null
		var backgroundColor: String? = null
		var viewTypeForBaseAdapter: String? = null
		var animationUrl: String? = null
		var errorBuilder: StringBuilder? = null
		reader.beginObject()
		while(reader.hasNext()) {
			when(reader.selectName(options)) {
				0 -> title = titleAdapter.fromJson(reader)
				1 -> subtitle = subtitleAdapter.fromJson(reader)
				2 -> actions = actionsAdapter.fromJson(reader)
				3 -> images = imagesAdapter.fromJson(reader)
				// A JSON null is consumed and leaves the field as it was, so with a repeated key
				// such as "icon_url":"a" then "icon_url":null the result keeps "a".
				4 -> { if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else iconUrl = reader.nextString() }
				5 -> { if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else backgroundColor = reader.nextString() }
				6 -> { if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else viewTypeForBaseAdapter = reader.nextString() }
				7 -> { if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else animationUrl = reader.nextString() }
				-1 -> { reader.skipName(); reader.skipValue() }
			}
		}
		reader.endObject()
		// Only subtitle is required; a missing key and an explicit null both leave it null and
		// produce the error, while the other seven properties may stay null.
		if(subtitle == null) errorBuilder = errorBuilder.appendNullableError("subtitle")
		// All missing-property messages are gathered first so that one exception reports them
		// together, with the reader's current path appended.
		if(errorBuilder != null) throw JsonDataException("${errorBuilder} (at path ${reader.getPath()})")
		return ChatBubbleData(title = title, subtitle = subtitle!!, actions = actions, images = images, iconUrl = iconUrl, backgroundColor = backgroundColor, viewTypeForBaseAdapter = viewTypeForBaseAdapter, animationUrl = animationUrl)
	}

	override fun toJson(writer: JsonWriter, data: ChatBubbleData?) {
		if(data == null) {
			writer.nullValue()
			return
		}
		writer.beginObject()
		// Every key is written even when its value is null; whether those null entries reach the
		// output depends on the writer's serializeNulls setting.
		writer.name("title")
		titleAdapter.toJson(writer, data.title)
		writer.name("subtitle")
		subtitleAdapter.toJson(writer, data.subtitle)
		writer.name("action_buttons")
		actionsAdapter.toJson(writer, data.actions)
		writer.name("images")
		imagesAdapter.toJson(writer, data.images)
		writer.name("icon_url")
		writer.value(data.iconUrl)
		writer.name("background_color")
		writer.value(data.backgroundColor)
		writer.name("viewTypeForBaseAdapter")
		writer.value(data.viewTypeForBaseAdapter)
		writer.name("animation_url")
		writer.value(data.animationUrl)
		writer.endObject()
	}
}
