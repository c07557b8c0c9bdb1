/*
 * Converts HomeScreenResponse.ToolTipData to and from a JSON object. toJson writes all six keys in
 * a fixed order and hands the two buttons and eventMeta to adapters taken from the Moshi instance
 * at construction. fromJson accepts keys in any order and stores them in local holders, skipping
 * unknown keys and JSON nulls. It then checks that ttlInMillis, title, description and button1
 * were all read, and reports every absent one in a single JsonDataException before building the
 * data class.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHomeScreenResponse_ToolTipDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<HomeScreenResponse.ToolTipData>("KotshiJsonAdapter(HomeScreenResponse.ToolTipData)") {

  /**
   * The two button fields ask for the same TooltipButton type and differ only in the property name
   * passed with the lookup.
   */
  private val button1Adapter: JsonAdapter<HomeScreenResponse.ToolTipData.TooltipButton> = moshi.adapter<HomeScreenResponse.ToolTipData.TooltipButton>(
        HomeScreenResponse.ToolTipData.TooltipButton::class.java, emptySet(), "button1")

  private val button2Adapter: JsonAdapter<HomeScreenResponse.ToolTipData.TooltipButton> = moshi.adapter<HomeScreenResponse.ToolTipData.TooltipButton>(
        HomeScreenResponse.ToolTipData.TooltipButton::class.java, emptySet(), "button2")

  /**
   * Map<String, String> is built as a parameterized type so Moshi resolves an adapter for
   * string-to-string maps rather than a raw Map.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  /**
   * selectName returns the position of a key in this list, so this order must match the numbered
   * branches in fromJson: ttlInMillis is 0 and eventMeta is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "ttlInMillis",
      "title",
      "description",
      "button1",
      "button2",
      "eventMeta")

  override fun toJson(writer: JsonWriter, value: HomeScreenResponse.ToolTipData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("ttlInMillis")
    writer.value(value.ttlInMillis)
    writer.name("title")
    writer.value(value.title)
    writer.name("description")
    writer.value(value.description)
    writer.name("button1")
    button1Adapter.toJson(writer, value.button1)
    writer.name("button2")
    // button2 and eventMeta are nullable, yet their keys are always written; the delegate adapter
    // decides how a null value is emitted.
    button2Adapter.toJson(writer, value.button2)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HomeScreenResponse.ToolTipData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<HomeScreenResponse.ToolTipData>()
    }
    reader.beginObject()
    // Required primitive properties
    var ttlInMillis = 0L
    // A flag is needed because 0L is both the default and a legal value, so the number alone
    // cannot show whether the key was present.
    var ttlInMillisIsSet = false
    // Required object properties
    var title: String? = null
    var description: String? = null
    var button1: HomeScreenResponse.ToolTipData.TooltipButton? = null
    // Object properties
    var button2: HomeScreenResponse.ToolTipData.TooltipButton? = null
    var eventMeta: Map<String, String>? = null
    // Local variables for reading data class
    var __missingFields: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped rather than stored, so {"ttlInMillis": null} leaves the flag
          // false and later fails as if the key were absent.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ttlInMillis = reader.nextLong()
            ttlInMillisIsSet = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            description = reader.nextString()
          }
        }
        // The delegates handle their own null tokens; if the button1 adapter returns null, the
        // required check after the loop reports it.
        3 -> button1 = button1Adapter.fromJson(reader)
        4 -> button2 = button2Adapter.fromJson(reader)
        5 -> eventMeta = eventMetaAdapter.fromJson(reader)
        -1 -> {
          // Keys not in options give -1, and both the name and its whole value, nested objects
          // included, are consumed so the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every required property is checked before anything is thrown, so one error lists all absent
    // ones: an object holding only title gives a message naming ttlInMillis, description and
    // button1.
    if (!ttlInMillisIsSet) {
      __missingFields = __missingFields.appendNullableError("ttlInMillis")
    }
    if (title == null) {
      __missingFields = __missingFields.appendNullableError("title")
    }
    if (description == null) {
      __missingFields = __missingFields.appendNullableError("description")
    }
    if (button1 == null) {
      __missingFields = __missingFields.appendNullableError("button1")
    }
    if (__missingFields != null) {
      // The path is read after endObject, so it points at this tooltip object's place in the
      // enclosing document.
      throw JsonDataException(__missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // The !! assertions cannot fail here because each value was checked non-null above; button2
    // and eventMeta pass through as read, possibly null.
    return HomeScreenResponse.ToolTipData(
        ttlInMillis,
        title!!,
        description!!,
        button1!!,
        button2,
        eventMeta)
  }
}
