/*
 * Converts DisabledTabData to and from a JSON object with Moshi under eight fixed key names.
 * fromJson makes one pass over the object, matches each key against the options table and keeps
 * what it finds in local variables, then builds DisabledTabData from them. toJson writes the same
 * eight keys in a fixed order. The four object-typed fields go through adapters looked up once in
 * init, while the strings, the int and the boolean are read and written directly. No key is
 * required, so any subset of keys, or an empty object, still yields a value.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.store.udf.UDFSpan

import java.io.IOException

import se.ansman.kotshi.NamedJsonAdapter

class KotshiDisabledTabDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<DisabledTabData>("KotshiJsonAdapter(DisabledTabData)") {
    private val actionAdapter: JsonAdapter<HomeScreenAction?>
    private val tabContextAdapter: JsonAdapter<TabContext?>
    private val toolTipTitleAdapter: JsonAdapter<UDFSpan?>
    private val toolTipSubtitleAdapter: JsonAdapter<UDFSpan?>
    /**
     * The order of these names must match the branches in fromJson, because selectName returns a
     * key's position in this list: "type" is 0 and "buttonText" is 7. Inserting a name shifts
     * every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "action",
        "tabContext",
        "tabIndex",
        "isDisabled",
        "toolTipTitle",
        "toolTipSubtitle",
        "buttonText",
    )

    init {
        // Each delegate is looked up once for this adapter instance and reused on every call. The
        // empty annotation set means no qualifier selects a special adapter.
        actionAdapter = moshi.adapter(
            HomeScreenAction::class.java,
            setOf(),
            "action",
        )
        tabContextAdapter = moshi.adapter(
            TabContext::class.java,
            setOf(),
            "tabContext",
        )
        toolTipTitleAdapter = moshi.adapter(
            UDFSpan::class.java,
            setOf(),
            "toolTipTitle",
        )
        toolTipSubtitleAdapter = moshi.adapter(
            UDFSpan::class.java,
            setOf(),
            "toolTipSubtitle",
        )
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DisabledTabData? {
        // A top-level JSON null gives a null DisabledTabData, not an object whose fields are all
        // null.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // Each local stays null unless its key appears with a non-null value. If a key repeats,
        // the later value wins, but a later null is skipped and leaves the earlier value in place.
        var type: String? = null
        var action: HomeScreenAction? = null
        var tabContext: TabContext? = null
        var tabIndex: Int? = null
        var isDisabled: Boolean? = null
        var toolTipTitle: UDFSpan? = null
        var toolTipSubtitle: UDFSpan? = null
        var buttonText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is consumed with its whole value, so the reader stays aligned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }

                // JSON nulls for these object fields are not skipped here; they are handed to the
                // delegate adapter to read.
                1 -> action = actionAdapter.fromJson(reader)
                2 -> tabContext = tabContextAdapter.fromJson(reader)
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws when the number is not a whole int, such as 1.5, so a
                        // malformed tabIndex fails the whole parse.
                        tabIndex = reader.nextInt()
                    }
                }

                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isDisabled = reader.nextBoolean()
                    }
                }

                5 -> toolTipTitle = toolTipTitleAdapter.fromJson(reader)
                6 -> toolTipSubtitle = toolTipSubtitleAdapter.fromJson(reader)
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        buttonText = reader.nextString()
                    }
                }
            }
        }
        reader.endObject()
        // Missing keys reach the constructor as null; no required-field check is made.
        return DisabledTabData(
            type,
            action,
            tabContext,
            tabIndex,
            isDisabled,
            toolTipTitle,
            toolTipSubtitle,
            buttonText,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: DisabledTabData?) {
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Every key is written even when its value is null. The writer's serializeNulls setting
        // decides whether those null pairs appear in the output.
        writer.name("type")
        writer.value(data.type)
        writer.name("action")
        this.actionAdapter.toJson(writer, data.action)
        writer.name("tabContext")
        this.tabContextAdapter.toJson(writer, data.tabContext)
        writer.name("tabIndex")
        writer.value(data.tabIndex)
        writer.name("isDisabled")
        writer.value(data.isDisabled)
        writer.name("toolTipTitle")
        this.toolTipTitleAdapter.toJson(writer, data.toolTipTitle)
        writer.name("toolTipSubtitle")
        this.toolTipSubtitleAdapter.toJson(writer, data.toolTipSubtitle)
        writer.name("buttonText")
        writer.value(data.buttonText)
        writer.endObject()
    }
}
