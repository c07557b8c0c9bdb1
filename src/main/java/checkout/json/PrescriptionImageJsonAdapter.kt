/*
 * Reads and writes PrescriptionImage as a JSON object through Moshi and Kotshi. It follows a
 * name-index loop, a required check on data, a constructor call, and then a copy for keys that
 * carry defaults. Nested data, action, event_meta and styling values go to adapters created once
 * when this adapter is built, and toJson forwards to writePrescriptionImage.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.PrescriptionImage
import `in`.core.checkout.model.PrescriptionImageData
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class PrescriptionImageJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PrescriptionImage>("KotshiJsonAdapter(PrescriptionImage)") {

  private val dataAdapter: JsonAdapter<PrescriptionImageData> = moshi.adapter(PrescriptionImageData::class.java, emptySet(), "data")

  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, emptySet(), "action")

  /**
   * The map type is built with Types.newParameterizedType so Moshi resolves an adapter for a
   * String-to-String map rather than a raw map.
   */
  private val eventMetaAdapter: JsonAdapter<MutableMap<String, String>> = moshi.adapter<MutableMap<String, String>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * selectName returns positions in this list, and the when branches hardcode them. The order
   * differs from AgeConsentBlockerJsonAdapter's list even though the keys are the same, so indexes
   * cannot be carried between the two.
   */
  private val options = JsonReader.Options.of("data", "disable", "type", "action", "event_meta", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PrescriptionImage? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var data: PrescriptionImageData? = null
    var disabled: Boolean? = null
    // disabledSet, viewTypeForBaseAdapterSet and eventMetaSet become true once their key is seen,
    // even with a null value. So data plus "type": null ends with viewTypeForBaseAdapter = null
    // instead of the constructor default.
    var disabledSet = false
    var viewTypeForBaseAdapter: String? = null
    var viewTypeForBaseAdapterSet = false
    var action: HomeScreenAction? = null
    var eventMeta: MutableMap<String, String>? = null
    var eventMetaSet = false
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = dataAdapter.fromJson(reader)
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabled = reader.nextBoolean()
          }
          disabledSet = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            viewTypeForBaseAdapter = reader.nextString()
          }
          viewTypeForBaseAdapterSet = true
        }
        3 -> {
          action = actionAdapter.fromJson(reader)
        }
        4 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMetaSet = true
        }
        5 -> {
          styling = stylingAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // data is the only required field. Missing or null, it raises a JsonDataException carrying the
    // reader path, and no model is built.
    if (data == null) {
      error = error.appendNullableError("data")
    }   // data is not nullable.
    if (error != null) throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    // Constructing first and then calling copy lets the model's defaults apply for absent keys,
    // since the constructor is given only data, action and styling.
    val _result = PrescriptionImage(
            data = data!!,
            action = action,
            styling = styling
    )
    // Fields present in the JSON replace the constructor defaults.
    return _result.copy(
            disabled = if (disabledSet) disabled else _result.disabled,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else _result.viewTypeForBaseAdapter,
            eventMeta = if (eventMetaSet) eventMeta else _result.eventMeta
    )
  }

  @Throws(IOException::class)
  fun writePrescriptionImage(writer: JsonWriter, prescriptionImage: PrescriptionImage?) {
    if (prescriptionImage == null) {
      writer.nullValue()
      return
    }

    // Keys are written in the same order as the options list. Reading matches by name, though, so
    // this order is not needed to read the output back.
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, prescriptionImage.data)
    writer.name("disable")
    writer.value(prescriptionImage.disabled)
    writer.name("type")
    writer.value(prescriptionImage.viewTypeForBaseAdapter)
    writer.name("action")
    actionAdapter.toJson(writer, prescriptionImage.action)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, prescriptionImage.eventMeta)
    writer.name("styling")
    stylingAdapter.toJson(writer, prescriptionImage.styling)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: PrescriptionImage?) {
    writePrescriptionImage(writer, value)
  }
}
