/*
 * Converts PresenterOfferState to and from JSON objects for Moshi. The discount and the two
 * state-data values go through adapters obtained from the Moshi instance at construction, while
 * the other fields are read directly from the stream. fromJson gathers each key into a local
 * variable, skipping null and unknown values. It then reports every missing required field in one
 * JsonDataException before building the object. isOfferUnlocked is optional and is applied through
 * copy only when the input supplied it.
 */
package `in`.calteria.store.revampSnackbar.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPresenterOfferStateJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PresenterOfferState>("KotshiJsonAdapter(PresenterOfferState)") {
  private val discountAdapter: JsonAdapter<PresenterDiscount> =
      moshi.adapter(PresenterDiscount::class.java, setOf(), "discount")

  private val lockedStateDataAdapter: JsonAdapter<PresenterStateData> =
      moshi.adapter(PresenterStateData::class.java, setOf(), "lockedStateData")

  private val unlockedStateDataAdapter: JsonAdapter<PresenterStateData> =
      moshi.adapter(PresenterStateData::class.java, setOf(), "unlockedStateData")

  /**
   * selectName returns a name's position in this list, so the when branches 0 to 7 in fromJson
   * must keep the same order; reordering the names without renumbering the branches would store
   * values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "mov", "mdv", "discount",
      "lockedStateData", "unlockedStateData", "isOfferUnlocked")

  override fun fromJson(reader: JsonReader): PresenterOfferState? {
    // A JSON null in place of the object is consumed and yields null rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var id_: String? = null
    var type_: String? = null
    var mov_: Int = 0
    // mov, mdv and isOfferUnlocked are primitives whose starting values are real values, so these
    // flags are what tell "absent" apart from a genuine 0 or false.
    var mov_Set: Boolean = false
    var mdv_: Int = 0
    var mdv_Set: Boolean = false
    var discount_: PresenterDiscount? = null
    var lockedStateData_: PresenterStateData? = null
    var unlockedStateData_: PresenterStateData? = null
    var isOfferUnlocked_: Boolean = false
    var isOfferUnlocked_Set: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is consumed and treated as absent, so {"id": null} ends in the same
          // missing-field error as leaving id out.
          if (reader.peek() != JsonReader.Token.NULL) {
            id_ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            type_ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        2 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            mov_ = reader.nextInt()
            mov_Set = true
          } else {
            reader.skipValue()
          }
        }
        3 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            mdv_ = reader.nextInt()
            mdv_Set = true
          } else {
            reader.skipValue()
          }
        }
        4 -> {
          // The nested adapter handles null itself; a null result leaves discount_ null, which the
          // checks below report as missing.
          discount_ = discountAdapter.fromJson(reader)
        }
        5 -> {
          lockedStateData_ = lockedStateDataAdapter.fromJson(reader)
        }
        6 -> {
          unlockedStateData_ = unlockedStateDataAdapter.fromJson(reader)
        }
        7 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            isOfferUnlocked_ = reader.nextBoolean()
            isOfferUnlocked_Set = true
          } else {
            reader.skipValue()
          }
        }
        -1 -> {
          // Unknown keys have both name and value skipped, so extra server fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run only after the whole object is read, so one exception names every missing field;
    // for example, input lacking id and mov reports both.
    var error: StringBuilder? = null
    if (id_ == null) {
      error = error.appendNullableError("id")
    }
    if (type_ == null) {
      error = error.appendNullableError("type")
    }
    if (!mov_Set) {
      error = error.appendNullableError("mov")
    }
    if (!mdv_Set) {
      error = error.appendNullableError("mdv")
    }
    if (discount_ == null) {
      error = error.appendNullableError("discount")
    }
    if (lockedStateData_ == null) {
      error = error.appendNullableError("lockedStateData")
    }
    if (unlockedStateData_ == null) {
      error = error.appendNullableError("unlockedStateData")
    }
    if (error != null) {
      // reader.path is read after endObject and points at this object's place in the document,
      // which locates the failure inside a larger payload.
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(")").toString())
    }
    // The non-null assertions cannot fail here, because every null case has already thrown above.
    val _result = PresenterOfferState(id = id_!!, type = type_!!, mov = mov_, mdv = mdv_, discount = discount_!!,
        lockedStateData = lockedStateData_!!, unlockedStateData = unlockedStateData_!!)
    // If isOfferUnlocked was absent, the value PresenterOfferState has when built without it is
    // kept; if the input had true, copy replaces it with true.
    return _result.copy(isOfferUnlocked = if (isOfferUnlocked_Set) isOfferUnlocked_ else _result.isOfferUnlocked)
  }

  override fun toJson(writer: JsonWriter, value: PresenterOfferState?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("id")
      writer.value(value.id)
      writer.name("type")
      writer.value(value.type)
      writer.name("mov")
      writer.value(value.mov)
      writer.name("mdv")
      writer.value(value.mdv)
      writer.name("discount")
      discountAdapter.toJson(writer, value.discount)
      writer.name("lockedStateData")
      lockedStateDataAdapter.toJson(writer, value.lockedStateData)
      writer.name("unlockedStateData")
      unlockedStateDataAdapter.toJson(writer, value.unlockedStateData)
      writer.name("isOfferUnlocked")
      // All eight keys are always written, including isOfferUnlocked, so JSON written here and
      // read back by fromJson sets that flag explicitly.
      writer.value(value.isOfferUnlocked)
      writer.endObject()
    }
  }
}
