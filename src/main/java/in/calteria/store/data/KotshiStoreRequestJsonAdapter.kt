/*
 * Converts StoreRequest to and from a JSON object for Moshi. toJson writes all twelve keys in one
 * fixed order, with the JSON key context carrying the contextStore property. fromJson collects
 * values into locals and rejects the object when location or userId is missing or null. It then
 * constructs the request from the four properties without defaults and overlays each defaulted
 * property through copy only if its key was present.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

// Kotshi Json Adapter for «StoreRequest»
class KotshiStoreRequestJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<StoreRequest>("KotshiJsonAdapter(StoreRequest)") {

  /**
   * Resolved once per adapter instance; only the nested objects are delegated, while strings and
   * the boolean are handled inline.
   */
  private val contextStoreAdapter: JsonAdapter<StoreScreenContext?> =
      moshi.adapter(StoreScreenContext::class.java, setOf(), "contextStore")
  private val locationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java, setOf(),
      "location")

  /**
   * Position in this list is the when branch index in fromJson, so names and branches must stay in
   * the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("context", "location", "taskId",
      "userId", "dzid", "skuMetaString", "storeMetaString", "subtag", "category", "filterVeg", "tag",
      "taskReferenceId")

  /**
   * Null properties are still passed to the writer; its serializeNulls setting decides whether
   * those pairs appear in the output.
   */
  override fun toJson(writer: JsonWriter, value: StoreRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("context")
    contextStoreAdapter.toJson(writer, value.contextStore)
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("userId")
    writer.value(value.userId)
    writer.name("dzid")
    writer.value(value.dzid)
    writer.name("skuMetaString")
    writer.value(value.skuMetaString)
    writer.name("storeMetaString")
    writer.value(value.storeMetaString)
    writer.name("subtag")
    writer.value(value.subtag)
    writer.name("category")
    writer.value(value.category)
    writer.name("filterVeg")
    writer.value(value.filterVeg)
    writer.name("tag")
    writer.value(value.tag)
    writer.name("taskReferenceId")
    writer.value(value.taskReferenceId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StoreRequest? {
    // A top-level JSON null yields a null StoreRequest, so the required-field check below never
    // runs for it.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<StoreRequest>()
    }
    reader.beginObject()
    // The properties from dzid through taskReferenceId have defaults in StoreRequest. Each pairs a value with
    // a set flag, so only keys present in the JSON replace the default.
    var _isSet__dzid = false
    var _value__dzid: String? = null
    var _isSet__skuMetaString = false
    var _value__skuMetaString: String? = null
    var _isSet__storeMetaString = false
    var _value__storeMetaString: String? = null
    var _isSet__subtag = false
    var _value__subtag: String? = null
    var _isSet__category = false
    var _value__category: String? = null
    var _isSet__filterVeg = false
    var _value__filterVeg: Boolean = false
    var _isSet__tag = false
    var _value__tag: String? = null
    var _isSet__taskReferenceId = false
    var _value__taskReferenceId: String? = null
    // These four have no set flag because they feed the constructor directly; location and userId
    // are checked for null before they are used.
    var context: StoreScreenContext? = null
    var location: Location? = null
    var taskId: String? = null
    var userId: String? = null

    while (reader.hasNext()) {
      // Unknown names are skipped together with their values; a repeated known key is read again
      // and its last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> context = contextStoreAdapter.fromJson(reader)
        1 -> location = locationAdapter.fromJson(reader)
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            taskId = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            userId = reader.nextString()
          }
        }
        4 -> {
          // For the defaulted string properties an explicit null counts as set, so {"dzid": null}
          // replaces the default with null, whereas an absent key keeps it.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _isSet__dzid = true
          } else {
            _value__dzid = reader.nextString()
            _isSet__dzid = true
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _isSet__skuMetaString = true
          } else {
            _value__skuMetaString = reader.nextString()
            _isSet__skuMetaString = true
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _isSet__storeMetaString = true
          } else {
            _value__storeMetaString = reader.nextString()
            _isSet__storeMetaString = true
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _isSet__subtag = true
          } else {
            _value__subtag = reader.nextString()
            _isSet__subtag = true
          }
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _isSet__category = true
          } else {
            _value__category = reader.nextString()
            _isSet__category = true
          }
        }
        9 -> {
          // filterVeg differs: its local is a non-null Boolean, so a JSON null is skipped without
          // setting the flag and the default survives; {"filterVeg": null} behaves like a missing
          // key.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only true or false tokens and throws JsonDataException for
            // anything else, such as a quoted "true".
            _value__filterVeg = reader.nextBoolean()
            _isSet__filterVeg = true
          }
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _isSet__tag = true
          } else {
            _value__tag = reader.nextString()
            _isSet__tag = true
          }
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            _isSet__taskReferenceId = true
          } else {
            _value__taskReferenceId = reader.nextString()
            _isSet__taskReferenceId = true
          }
        }
      }
    }

    reader.endObject()
    // Both required names are gathered before throwing, so a body lacking location and userId
    // reports both in one JsonDataException, followed by the reader's current path.
    var missingProperty: StringBuilder? = null
    if (location == null) {
      missingProperty = missingProperty.appendNullableError("location")
    }
    if (userId == null) {
      missingProperty = missingProperty.appendNullableError("userId")
    }
    if (missingProperty != null) {
      missingProperty.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(missingProperty.toString())
    }

    // the optional properties keep the constructor defaults unless the JSON carried their keys
    var result = StoreRequest(
        contextStore = context,
        location = location!!,
        taskId = taskId,
        userId = userId!!
        )
    // Each present defaulted key costs one copy that replaces only that property and carries the
    // rest over; with all eight keys present the request is rebuilt eight times.
    if (_isSet__dzid) {
      result = result.copy(dzid = _value__dzid)
    }
    if (_isSet__skuMetaString) {
      result = result.copy(skuMetaString = _value__skuMetaString)
    }
    if (_isSet__storeMetaString) {
      result = result.copy(storeMetaString = _value__storeMetaString)
    }
    if (_isSet__subtag) {
      result = result.copy(subtag = _value__subtag)
    }
    if (_isSet__category) {
      result = result.copy(category = _value__category)
    }
    if (_isSet__filterVeg) {
      result = result.copy(filterVeg = _value__filterVeg)
    }
    if (_isSet__tag) {
      result = result.copy(tag = _value__tag)
    }
    if (_isSet__taskReferenceId) {
      result = result.copy(taskReferenceId = _value__taskReferenceId)
    }
    return result
  }
}
