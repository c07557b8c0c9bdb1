/*
 * Converts LocationPermissionDialog to and from a JSON object with one required boolean,
 * "isDismissable". Unknown keys are skipped. A missing or null value makes reading fail with a
 * JsonDataException that includes the reader's path.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Needs no Moshi instance, because its only property is a primitive read directly from the reader.
 */
class KotshiLocationPermissionDialogJsonAdapter : NamedJsonAdapter<LocationPermissionDialog>("KotshiJsonAdapter(LocationPermissionDialog)") {
    private val options: JsonReader.Options = JsonReader.Options.of("isDismissable")

    override fun fromJson(reader: JsonReader): LocationPermissionDialog? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<LocationPermissionDialog>()

        var isDismissable: Boolean = false

        // Tells "read false" apart from "never read", since isDismissable starts out false in both
        // cases.
        var _isSet_isDismissable: Boolean = false

        reader.beginObject()



        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->  {if(reader.peek() == JsonReader.Token.NULL){
                    reader.skipValue()
                }else{
                    isDismissable = reader.nextBoolean()
                    _isSet_isDismissable = true
                }}
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        var _errors: StringBuilder? = null
        // For example, {"isDismissable": null} and {} both reach this branch, while
        // {"isDismissable": false} does not.
        if (!_isSet_isDismissable) {
            _errors = _errors.appendNullableError("isDismissable")
        }

        if (_errors != null) {
            // reader.path is read after endObject, so it locates the object as a whole rather than
            // a key inside it.
            throw JsonDataException(_errors.append(" (at path ").append(reader.path).append(')').toString())
        }



        return LocationPermissionDialog(isDismissable
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationPermissionDialog?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        val v_ = value_
        writer.beginObject()
        writer.name("isDismissable")
        writer.value(v_.isDismissable)
        writer.endObject()
    }
}
