/*
 * Converts CustomStore to and from JSON objects with Moshi. toJson writes all nine keys in a fixed
 * order and hands meta to a Meta adapter resolved once from Moshi. fromJson accepts keys in any
 * order and collects each into a nullable local. It then checks every required property and throws
 * one JsonDataException naming all that are missing. Only after that check does it build the
 * object, applying visibilityIdx through copy only when the key was present.
 */
package com.calteria.storelisting.http

import com.calteria.pojo.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCustomStoreJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CustomStore>("KotshiJsonAdapter(CustomStore)") {

    /**
     * Looked up with no qualifier annotations and reused by both toJson and fromJson; "meta" is
     * the field name Moshi receives.
     */
    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, setOf(), "meta")

    /**
     * The position of each name is the index selectName returns, so text is 0 and visibilityIdx is
     * 8; reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "subtitle", "action", "icon", "btnText", "locationType", "type", "meta", "visibilityIdx")

    override fun toJson(writer: JsonWriter, value: CustomStore?) {
        // A null CustomStore becomes a JSON null rather than an empty object.
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("text")
        writer.value(value.text)
        writer.name("subtitle")
        writer.value(value.subtitle)
        writer.name("action")
        writer.value(value.action)
        // icon and visibilityIdx may be null here, and the writer's own null handling decides how
        // they appear.
        writer.name("icon")
        writer.value(value.icon)
        writer.name("btnText")
        writer.value(value.btnText)
        writer.name("locationType")
        writer.value(value.locationType)
        writer.name("type")
        writer.value(value.type)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.name("visibilityIdx")
        writer.value(value.visibilityIdx)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CustomStore? {
        // A JSON null is consumed and returned as null without entering the object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        var text: String? = null
        var subtitle: String? = null
        var action: String? = null
        var icon: String? = null
        var btnText: String? = null
        var locationType: String? = null
        var type: String? = null
        var meta: Meta? = null
        var visibilityIdx: Int? = null
        // Records whether the key appeared at all, so a missing visibilityIdx leaves the
        // constructor default in place.
        var visibilityIdxSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is skipped without clearing the local. So for
                // {"text":"a","text":null} text stays "a", while a lone null leaves it null and is
                // reported below.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    text = reader.nextString()
                }
                1 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    subtitle = reader.nextString()
                }
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    action = reader.nextString()
                }
                3 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    icon = reader.nextString()
                }
                4 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    btnText = reader.nextString()
                }
                5 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    locationType = reader.nextString()
                }
                6 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    type = reader.nextString()
                }
                // No null check here: the Meta adapter reads whatever token is present, and a null
                // result counts as missing below.
                7 -> meta = metaAdapter.fromJson(reader)
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws if the value is not a number that fits an Int.
                        visibilityIdx = reader.nextInt()
                    }
                    // Set even for an explicit null, so {"visibilityIdx":null} copies in null
                    // instead of keeping the default.
                    visibilityIdxSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Stays null until a required field is missing. Each missing name is appended, so
        // {"text":"a"} reports all six other required names at once. icon and visibilityIdx are
        // never checked because they are nullable.
        var missingProperty: StringBuilder? = null
        if (text == null) {
            missingProperty = missingProperty.appendNullableError("text")
        }
        if (subtitle == null) {
            missingProperty = missingProperty.appendNullableError("subtitle")
        }
        if (action == null) {
            missingProperty = missingProperty.appendNullableError("action")
        }
        if (btnText == null) {
            missingProperty = missingProperty.appendNullableError("btnText")
        }
        if (locationType == null) {
            missingProperty = missingProperty.appendNullableError("locationType")
        }
        if (type == null) {
            missingProperty = missingProperty.appendNullableError("type")
        }
        if (meta == null) {
            missingProperty = missingProperty.appendNullableError("meta")
        }
        if (missingProperty != null) {
            // The reader path shows where in the document the bad object sits.
            throw JsonDataException(missingProperty.toString() + " (at path " + reader.path + ")")
        }

        // The checks above guarantee these !! never throw. visibilityIdx is left out so its
        // constructor default is used first.
        var result = CustomStore(text!!, subtitle!!, action!!, icon, btnText!!, locationType!!, type!!, meta!!)
        return result.copy(visibilityIdx = if (visibilityIdxSet) visibilityIdx else result.visibilityIdx)
    }
}
