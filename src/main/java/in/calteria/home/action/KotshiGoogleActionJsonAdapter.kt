/*
 * Serializes GoogleAction as a flat JSON object of twelve string members and parses it back. Nine
 * of them, tag through longitude, are required: an absent key or an explicit null leaves the _set
 * flag false and is reported. The last three, pageType, pageData and storeId, are optional. For
 * them an absent key keeps the constructor default, while an explicit null sets the flag and
 * overwrites that default with null. fromJson therefore constructs with the nine required values,
 * then copies the result to apply the optional three.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGoogleActionJsonAdapter : NamedJsonAdapter<GoogleAction>("KotshiJsonAdapter(GoogleAction)") {

  /**
   * selectName returns the position in this list, so branches 0 to 11 in fromJson's when must
   * follow this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "tag",
    "subTag",
    "funnelId",
    "type",
    "title",
    "displayAddress",
    "locality",
    "latitude",
    "longitude",
    "pageType",
    "pageData",
    "storeId"
  )

  /**
   * Writes all twelve members in options order; null optional values go through
   * JsonWriter.value(String?) and follow the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value: GoogleAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("tag")
    writer.value(value.tag)
    writer.name("subTag")
    writer.value(value.subTag)
    writer.name("funnelId")
    writer.value(value.funnelId)
    writer.name("type")
    writer.value(value.type)
    writer.name("title")
    writer.value(value.title)
    writer.name("displayAddress")
    writer.value(value.displayAddress)
    writer.name("locality")
    writer.value(value.locality)
    writer.name("latitude")
    // latitude and longitude are strings in the model, so they are written as JSON strings, not
    // numbers.
    writer.value(value.latitude)
    writer.name("longitude")
    writer.value(value.longitude)
    writer.name("pageType")
    writer.value(value.pageType)
    writer.name("pageData")
    writer.value(value.pageData)
    writer.name("storeId")
    writer.value(value.storeId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GoogleAction? {
    // A JSON null input is consumed and returned as null without opening an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GoogleAction>()

    reader.beginObject()
    var tag: String? = null
    var subTag: String? = null
    var funnelId: String? = null
    var type: String? = null
    var title: String? = null
    var displayAddress: String? = null
    var locality: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var pageType: String? = null
    var pageData: String? = null
    var storeId: String? = null
    // The flags separate a key that was read from one that was absent; for the optional three they
    // are set even when the value is null.
    var tag_set = false
    var subTag_set = false
    var funnelId_set = false
    var type_set = false
    var title_set = false
    var displayAddress_set = false
    var locality_set = false
    var latitude_set = false
    var longitude_set = false
    var pageType_set = false
    var pageData_set = false
    var storeId_set = false
    // Keys may arrive in any order, and a repeated key overwrites the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          tag = reader.nextString()
          tag_set = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          subTag = reader.nextString()
          subTag_set = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          funnelId = reader.nextString()
          funnelId_set = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          type = reader.nextString()
          type_set = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          title = reader.nextString()
          title_set = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          displayAddress = reader.nextString()
          displayAddress_set = true
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          locality = reader.nextString()
          locality_set = true
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          // JsonReader.nextString also accepts a JSON number and returns its text, so "latitude":
          // 12.9 is read as "12.9".
          latitude = reader.nextString()
          latitude_set = true
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          longitude = reader.nextString()
          longitude_set = true
        }
        // Unlike cases 0 to 8, a null here does not continue: pageType_set becomes true while
        // pageType stays null.
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            pageType = reader.nextString()
          }
          pageType_set = true
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            pageData = reader.nextString()
          }
          pageData_set = true
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            storeId = reader.nextString()
          }
          storeId_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    // Each missing required key is appended to one builder, so a payload lacking title and
    // locality gets a single exception naming both.
    if (!tag_set) {
      missingProperty = missingProperty.appendNullableError("tag")
    }
    if (!subTag_set) {
      missingProperty = missingProperty.appendNullableError("subTag")
    }
    if (!funnelId_set) {
      missingProperty = missingProperty.appendNullableError("funnelId")
    }
    if (!type_set) {
      missingProperty = missingProperty.appendNullableError("type")
    }
    if (!title_set) {
      missingProperty = missingProperty.appendNullableError("title")
    }
    if (!displayAddress_set) {
      missingProperty = missingProperty.appendNullableError("displayAddress")
    }
    if (!locality_set) {
      missingProperty = missingProperty.appendNullableError("locality")
    }
    if (!latitude_set) {
      missingProperty = missingProperty.appendNullableError("latitude")
    }
    if (!longitude_set) {
      missingProperty = missingProperty.appendNullableError("longitude")
    }
    if (missingProperty != null) throw JsonDataException(
        missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    // The non-null assertions hold because each flag is set only after a non-null string was
    // stored in its local.
    val result = GoogleAction(
        tag = tag!!,
        subTag = subTag!!,
        funnelId = funnelId!!,
        type = type!!,
        title = title!!,
        displayAddress = displayAddress!!,
        locality = locality!!,
        latitude = latitude!!,
        longitude = longitude!!
    )
    // Example: {"pageData": null} plus the required keys yields a null pageData, while omitting
    // pageData keeps result.pageData, the constructor default.
    return result.copy(
      pageType = if (pageType_set) pageType else result.pageType,
      pageData = if (pageData_set) pageData else result.pageData,
      storeId = if (storeId_set) storeId else result.storeId
    )
  }
}
