/*
 * Reads and writes DisabledTooltipData as a JSON object with two SpanText values, title and
 * action_text. Both values go through adapters that Moshi resolves once in init. fromJson skips
 * unknown keys, and it throws one JsonDataException if either value is absent or decodes to null.
 * toJson writes both keys in a fixed order.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.DisabledTooltipData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class DisabledTooltipDataAdapter(
    moshi: Moshi,
) : NamedJsonAdapter<DisabledTooltipData>("KotshiJsonAdapter(DisabledTooltipData)") {
    private val titleAdapter: JsonAdapter<SpanText>
    private val actionTextAdapter: JsonAdapter<SpanText>
    /**
     * The order here gives the indices 0 and 1 that the when in fromJson matches on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "action_text")

    init {
        titleAdapter =
            moshi.adapter(SpanText::class.java, setOf(), "title")
        actionTextAdapter =
            moshi.adapter(SpanText::class.java, setOf(), "actionText")
    }

    override fun fromJson(reader: JsonReader): DisabledTooltipData? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<DisabledTooltipData>()
        }
        var errorBuilder: StringBuilder? = null
        reader.beginObject()
        var title: SpanText? = null
        var actionText: SpanText? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Nulls are left to the SpanText adapter; a null result leaves title unset, and it
                // is then reported as missing.
                0 -> title = titleAdapter.fromJson(reader)

                1 -> actionText = actionTextAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run before the throw, so one message can name both title and action_text,
        // followed by reader.path.
        if (title == null) {
            errorBuilder = errorBuilder.appendNullableError("title")
        }
        if (actionText == null) {
            errorBuilder = errorBuilder.appendNullableError("actionText", "action_text")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(errorBuilder.toString())
        }
        // Safe to assert non-null, since reaching this line means both checks passed.
        return DisabledTooltipData(
            title!!,
            actionText!!,
        )
    }

    override fun toJson(writer: JsonWriter, value: DisabledTooltipData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        // The nested adapters write the SpanText values, and each value follows its name
        // immediately so the object stays well formed.
        titleAdapter.toJson(writer, value.title)
        writer.name("action_text")
        actionTextAdapter.toJson(writer, value.actionText)
        writer.endObject()
    }
}
