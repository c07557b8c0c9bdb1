/*
 * Converts AutoCompleteListItem to and from a JSON object with Moshi. toJson emits all six keys in
 * a fixed order and hands queryData to a QueryData adapter that is obtained from Moshi once, at
 * construction. fromJson matches each key to an index in options and skips explicit nulls and
 * unknown keys. It then builds the item from whatever was found, so any missing field ends up
 * null.
 */
package com.calteria.store.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAutoCompleteListItemJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<AutoCompleteListItem>("KotshiJsonAdapter(AutoCompleteListItem)") {
  /**
   * The lookup happens once per adapter instance and is reused on every call; the trailing
   * argument names the field in Moshi's error reporting.
   */
  private val queryDataAdapter: JsonAdapter<QueryData> = moshi.adapter<QueryData>(QueryData::class.java, setOf(), "queryData")

  /**
   * The position of each name here is the index that selectName returns, and those indices drive
   * the branches 0 to 5 in fromJson, so both must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "category", "joinUsing",
      "id", "sourceString", "queryData")

  override fun toJson(writer: JsonWriter, `value`: AutoCompleteListItem?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(`value`.title)
    writer.name("category")
    writer.value(`value`.category)
    writer.name("joinUsing")
    writer.value(`value`.joinUsing)
    writer.name("id")
    writer.value(`value`.id)
    writer.name("sourceString")
    writer.value(`value`.sourceString)
    writer.name("queryData")
    queryDataAdapter.toJson(writer, `value`.queryData)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AutoCompleteListItem? {
    // A JSON null in place of the object yields a null item instead of an empty one.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var title: String? = null
    var category: String? = null
    var joinUsing: String? = null
    var id: String? = null
    var sourceString: String? = null
    var queryData: QueryData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // nextString would throw on a null token, so an explicit null is consumed and the field
          // stays null.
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
            category = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            joinUsing = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            sourceString = reader.nextString()
          }
        }
        // Unlike the string fields, a null queryData is handed to the nested adapter as is.
        5 -> queryData = queryDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so both the name and its value must
          // be skipped before the loop can reach the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key overwrites the earlier value, except when the repeat is null, which is
    // skipped and keeps the earlier value.
    return AutoCompleteListItem(
        title = title,
        category = category,
        joinUsing = joinUsing,
        id = id,
        sourceString = sourceString,
        queryData = queryData
    )
  }
}
