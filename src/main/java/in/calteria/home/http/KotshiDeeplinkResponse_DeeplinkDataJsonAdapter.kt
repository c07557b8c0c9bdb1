/*
 * Reads and writes DeeplinkResponse.DeeplinkData as a JSON object whose keys are camelCase, unlike
 * the snake_case keys of the widget adapters. Five scalar fields are read inline. eventMeta goes
 * through a Map<String, String> adapter and action through a HomeScreenAction adapter, both
 * obtained from moshi once in the constructor. fromJson fills locals in one pass over the object,
 * then requires action, the only value it checks, before building the result. toJson writes all
 * seven keys in the order listed in options.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiDeeplinkResponse_DeeplinkDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<DeeplinkResponse.DeeplinkData>(
        "KotshiJsonAdapter(DeeplinkResponse.DeeplinkData)"
    ) {

    /**
     * The parameterized type keeps the String key and value types; a bare Map class would not
     * describe them.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            setOf(),
            "eventMeta"
        )

    private val actionAdapter: JsonAdapter<HomeScreenAction> =
        moshi.adapter(HomeScreenAction::class.java, setOf(), "action")

    /**
     * selectName returns each name's position here, 0 for title through 6 for action, and fromJson
     * branches on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "subTitle",
        "imageUrl",
        "errorText",
        "priority",
        "eventMeta",
        "action"
    )

    override fun toJson(writer: JsonWriter, value: DeeplinkResponse.DeeplinkData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value.title)
        writer.name("subTitle")
        writer.value(value.subTitle)
        writer.name("imageUrl")
        writer.value(value.imageUrl)
        writer.name("errorText")
        writer.value(value.errorText)
        writer.name("priority")
        writer.value(value.priority)
        writer.name("eventMeta")
        // eventMeta and action are written through the same adapters used for reading, so their
        // JSON shape carries over between toJson and fromJson.
        this.eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("action")
        this.actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DeeplinkResponse.DeeplinkData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<DeeplinkResponse.DeeplinkData>()
            return null
        }
        var missingProperty: StringBuilder? = null
        var title: String? = null
        var subTitle: String? = null
        var imageUrl: String? = null
        var errorText: String? = null
        var priority: Int? = null
        var eventMeta: Map<String, String>? = null
        var action: HomeScreenAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Nullable strings skip a JSON null, keeping any value from an earlier
                    // duplicate key; otherwise the last occurrence of a key wins.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }

                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTitle = reader.nextString()
                    }
                }

                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        imageUrl = reader.nextString()
                    }
                }

                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        errorText = reader.nextString()
                    }
                }

                4 -> {
                    // nextInt throws JsonDataException for a number that is not an integer within
                    // Int range, such as 1.5, so priority is never silently truncated.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        priority = reader.nextInt()
                    }
                }

                5 -> {
                    // The map adapter also receives null tokens; its result, possibly null, is
                    // stored as is.
                    eventMeta = this.eventMetaAdapter.fromJson(reader)
                }

                6 -> {
                    // action is required below, so a null result here fails the whole object just
                    // as a missing key does.
                    action = this.actionAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"title":"t"} reaches this point with action null and throws a
        // JsonDataException that names action and gives the reader's path.
        if (action == null) {
            missingProperty = missingProperty.appendNullableError("action")
        }
        if (missingProperty != null) throw JsonDataException(
            missingProperty.append(
                " (at path "
            ).append(reader.path).append(')').toString()
        )
        return DeeplinkResponse.DeeplinkData(
            title,
            subTitle,
            imageUrl,
            errorText,
            priority,
            eventMeta,
            action!!
        )
    }
}
