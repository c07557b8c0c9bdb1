/*
 * Converts PartialOOSSneakyBarComponent to and from JSON. The object holds a required SpanText
 * under "text" (read through an adapter supplied by Moshi), a required integer "toolTipDuration",
 * and the optional strings "bgColor" and "icon". All missing required properties are collected
 * before a single JsonDataException is thrown, so a payload lacking both reports both at once.
 */
package com.calteria.pojo.globalconfig

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPartialOOSSneakyBarComponentJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PartialOOSSneakyBarComponent>("KotshiJsonAdapter(PartialOOSSneakyBarComponent)") {
    private val textAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.javaObjectType, setOf(), "text")

    private val options: JsonReader.Options = JsonReader.Options.of("text", "toolTipDuration", "bgColor", "icon")

    override fun fromJson(reader: JsonReader): PartialOOSSneakyBarComponent? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PartialOOSSneakyBarComponent>()

        var text: SpanText? = null
        var toolTipDuration: Int = 0
        var bgColor: String? = null
        var icon: String? = null

        // Needed because 0 is both the starting value and a valid duration, so the number alone
        // cannot show whether the key was read.
        var _isSet_toolTipDuration: Boolean = false

                reader.beginObject()


        var _errors: StringBuilder? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = textAdapter.fromJson(reader)
                1 ->  {if(reader.peek() == JsonReader.Token.NULL){
                            reader.skipValue()
                    }else{
                            // nextInt throws JsonDataException for values that are not whole
                            // numbers within Int range, such as 2.5.
                            toolTipDuration = reader.nextInt()
                            _isSet_toolTipDuration = true
                    }}
                // bgColor and icon have no set-flag, because null is an accepted final value for
                // them.
                2 ->  if(reader.peek() == JsonReader.Token.NULL){
                         reader.skipValue()
                }else{bgColor = reader.nextString()}
                3 ->  if(reader.peek() == JsonReader.Token.NULL){
                        reader.skipValue()
                }else{icon = reader.nextString()}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (text == null) {
            _errors = _errors.appendNullableError("text")
        }
        // A JSON null for toolTipDuration is skipped above, so it fails here just like an absent
        // key. For example, {"text":{...},"toolTipDuration":null} throws.
        if (!_isSet_toolTipDuration) {
            _errors = _errors.appendNullableError("toolTipDuration")
        }


        if (_errors != null) {
            throw JsonDataException(_errors.append(" (at path ").append(reader.path).append(')').toString())
        }


        // text!! cannot throw, because a null text has already added an error and caused a throw
        // above.
        return PartialOOSSneakyBarComponent(text!!,
                toolTipDuration,
                bgColor,
                icon
        )
    }

    override fun toJson(writer: JsonWriter, value_: PartialOOSSneakyBarComponent?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        val v_ = value_
        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, v_.text)
        writer.name("toolTipDuration")
        writer.value(v_.toolTipDuration)
        writer.name("bgColor")
        // bgColor and icon may be null. Whether their keys appear then depends on the writer's
        // serializeNulls setting.
        writer.value(v_.bgColor)
        writer.name("icon")
        writer.value(v_.icon)
        writer.endObject()
    }
}
