/*
 * Converts EtaSupportData to and from JSON with Moshi, passing each of its four fields to an
 * adapter resolved once in init. fromJson collects the keys it recognizes. It then requires that
 * title, icon and subtitle are present and non-null, and applies description only when its key was
 * seen. toJson writes all four keys in a fixed order.
 */
package `in`.calteria.homepage.network.api

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import `in`.calteria.home.http.HeaderIcon

import java.io.IOException

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiEtaSupportDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<EtaSupportData>("KotshiJsonAdapter(EtaSupportData)") {
    private val titleAdapter: JsonAdapter<SpanText?>
    private val iconAdapter: JsonAdapter<HeaderIcon?>
    private val subtitleAdapter: JsonAdapter<SpanText?>
    private val descriptionAdapter: JsonAdapter<SpanText?>
    /**
     * A key's position here is its branch number in fromJson, from "title" as 0 through
     * "description" as 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "icon", "subtitle", "description"
    )

    init {
        this.titleAdapter = moshi.adapter<SpanText?>(
            SpanText::class.java,
            setOf(),
            "title"
        )
        this.iconAdapter = moshi.adapter<HeaderIcon?>(
            HeaderIcon::class.java,
            setOf(),
            "icon"
        )
        this.subtitleAdapter = moshi.adapter<SpanText?>(
            SpanText::class.java,
            setOf(),
            "subtitle"
        )
        this.descriptionAdapter = moshi.adapter<SpanText?>(
            SpanText::class.java,
            setOf(),
            "description"
        )
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): EtaSupportData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<EtaSupportData?>()
        }

        reader.beginObject()
        var title: SpanText? = null
        var icon: HeaderIcon? = null
        var subtitle: SpanText? = null
        var description: SpanText? = null
        // This flag tracks whether the key was present, not its value. An explicit "description":
        // null is therefore still applied over the value that the three-argument construction
        // gives.
        var descriptionSet = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // The delegate reads the value even when it is a JSON null, so a title sent as
                    // null is left null and counted as missing below.
                    title = this.titleAdapter.fromJson(reader)
                }

                1 -> {
                    icon = this.iconAdapter.fromJson(reader)
                }

                2 -> {
                    subtitle = this.subtitleAdapter.fromJson(reader)
                }

                3 -> {
                    description = this.descriptionAdapter.fromJson(reader)
                    descriptionSet = true
                }
            }
        }
        reader.endObject()
        var builder: StringBuilder? = null
        // Required fields are judged only by being null after the loop, so a key sent as null
        // fails the same way as an absent key. The checks run title, icon, subtitle, which fixes
        // the order of names in the message.
        if (title == null) {
            builder = builder.appendNullableError("title")
        }
        if (icon == null) {
            builder = builder.appendNullableError("icon")
        }
        if (subtitle == null) {
            builder = builder.appendNullableError("subtitle")
        }
        // Missing fields are gathered through appendNullableError first, so one JsonDataException names all of
        // them, followed by the reader path.
        if (builder != null) {
            throw JsonDataException(
                builder.append(" (at path ").append(reader.path).append(')').toString()
            )
        }
        // These !! assertions cannot fail, because every null case threw just above.
        val result = EtaSupportData(title!!, icon!!, subtitle!!)
        // Without a description key the result keeps whatever description the three-argument
        // construction gave. For example, {"title":…,"icon":…,"subtitle":…} returns result as is,
        // while adding "description":null returns a copy with description set to null.
        if (!descriptionSet) {
            return result
        }
        return result.copy(description = description)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: EtaSupportData?) {
        if (data == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("title")
        this.titleAdapter.toJson(writer, data.title)
        writer.name("icon")
        this.iconAdapter.toJson(writer, data.icon)
        writer.name("subtitle")
        this.subtitleAdapter.toJson(writer, data.subtitle)
        // description is named even when null; the writer's serializeNulls setting decides whether
        // the pair is emitted.
        writer.name("description")
        this.descriptionAdapter.toJson(writer, data.description)
        writer.endObject()
    }
}
