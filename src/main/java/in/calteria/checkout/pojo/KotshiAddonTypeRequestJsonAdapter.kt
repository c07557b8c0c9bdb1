/*
 * Converts AddonTypeRequest objects to and from JSON objects with the keys "id" and "addons",
 * using Moshi's streaming reader and writer. fromJson scans the keys in any order, keeps the last
 * value seen for each key, and skips keys it does not know. It then builds the object, or throws
 * if "id" was absent or null. The addons list is read and written by a separate list adapter that
 * is resolved from the Moshi instance once, when this adapter is constructed.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiAddonTypeRequestJsonAdapter (moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(AddonTypeRequest)") {

  /**
   * Handles List<AddonRequest>, so each element is converted by whatever adapter Moshi has for
   * AddonRequest.
   */
  private val addonsAdapter: JsonAdapter<List<AddonRequest>?>

  /**
   * selectName returns the position of a key in this list, or -1 for any other key, so the order
   * here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "addons")

  init {
    val typeToken: Type = Types.newParameterizedType(List::class.java, AddonRequest::class.java)
    this.addonsAdapter = moshi.adapter(typeToken, setOf(), "addons")
  }

  override fun fromJson(reader: JsonReader): AddonTypeRequest? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var idValue: String? = null
    var addonsValue: List<AddonRequest>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Moshi's nextString also accepts a JSON number and returns it as text, so an id sent
            // as 7 is stored as "7".
            idValue = reader.nextString()
          }
        }
        // Nothing checks addons afterwards, so a missing or null "addons" key leaves the list null
        // in the result.
        1 -> addonsValue = addonsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missing: StringBuilder? = null
    // An explicit "id": null was skipped above and so fails here exactly as a missing key would.
    if (idValue == null) {
      missing = missing.appendNullableError("id")
    }
    if (missing == null) {
      return  AddonTypeRequest(
          idValue!!, addonsValue)
    } else {
      throw JsonDataException("${missing} (at path ${reader.path})")
    }
  }

  override fun toJson(writer: JsonWriter, v: Any?) {
    // The class is typed on Any, so this cast sends any value that is not an AddonTypeRequest to a
    // ClassCastException.
    toJson(writer, v as AddonTypeRequest?)
  }

  fun toJson(writer: JsonWriter, v: AddonTypeRequest?) {
    if (v == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(v.id)
    writer.name("addons")
    addonsAdapter.toJson(writer, v.addons)
    writer.endObject()
  }
}
