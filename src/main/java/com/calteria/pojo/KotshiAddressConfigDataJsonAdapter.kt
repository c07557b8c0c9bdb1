/*
 * Converts AddressConfigData to and from a JSON object holding one required string,
 * "addMoreDetailsDesc". fromJson matches each key against a prebuilt options table, skips any
 * other key with its value, and only after the whole object is read checks that the string was
 * found. A missing key and an explicit JSON null both end in a JsonDataException instead of an
 * object, so a result always carries a non-null value. toJson writes that single field back.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiAddressConfigDataJsonAdapter : NamedJsonAdapter<AddressConfigData>("KotshiJsonAdapter(AddressConfigData)") {

    /**
     * selectName returns 0 for "addMoreDetailsDesc" and -1 for any name not in this table.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addMoreDetailsDesc")

    override fun fromJson(reader: JsonReader): AddressConfigData? {
      if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull()
      }
      reader.beginObject()
      var errorBuilder: StringBuilder? = null
      var f_addMoreDetailsDesc: String? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            // A JSON null is consumed so the reader moves on, but the field stays null and fails
            // the required check below.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              f_addMoreDetailsDesc = reader.nextString()
            }
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // The error text gets " (at path …)" appended from reader.path before it is thrown.
      if (f_addMoreDetailsDesc == null) {
        errorBuilder = errorBuilder.appendNullableError("addMoreDetailsDesc")
      }
      if (errorBuilder != null) {
        throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
      }
      // The non-null assertion holds because a null value has already caused the throw above.
      return AddressConfigData(
          addMoreDetailsDesc = f_addMoreDetailsDesc!!
      )
    }

    override fun toJson(writer: JsonWriter, value: AddressConfigData?) {
      if (value == null) {
        writer.nullValue()
        return
      }
      writer.beginObject()
      writer.name("addMoreDetailsDesc")
      writer.value(value.addMoreDetailsDesc)
      writer.endObject()
    }

}
