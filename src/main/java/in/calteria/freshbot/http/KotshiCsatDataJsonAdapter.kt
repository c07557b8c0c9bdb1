/*
 * Serializes CsatData as a JSON object with ten keys. The star_data list and the negative and
 * positive action objects go through adapters supplied by Moshi; strings and ints use direct
 * reader and writer calls. fromJson reads fields in any order into locals, skips unknown keys, and
 * then validates. Every field except upload_type is required, and the Int positive_action_index
 * uses a set flag because its local cannot hold null. Missing fields are reported together in one
 * JsonDataException, and upload_type is applied through copy only when its key appeared.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCsatDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CsatData>("KotshiJsonAdapter(CsatData)") {
  private val starDataAdapter: JsonAdapter<List<StarData>>
  private val negativeActionDataAdapter: JsonAdapter<NegativeActionData>
  private val positiveActionDataAdapter: JsonAdapter<PositiveActionData>
  private val options: JsonReader.Options

  init {
    // Each nested adapter is resolved once here; the trailing string is only the name attached to
    // the lookup.
    starDataAdapter = moshi.adapter<List<StarData>>(Types.newParameterizedType(List::class.java, StarData::class.java), setOf(), "starData")
    negativeActionDataAdapter = moshi.adapter<NegativeActionData>(NegativeActionData::class.java, setOf(), "negativeActionData")
    positiveActionDataAdapter = moshi.adapter<PositiveActionData>(PositiveActionData::class.java, setOf(), "positiveActionData")
    // Order matters: each name's position is its branch number in fromJson, so inserting a key
    // shifts every later index.
    options = JsonReader.Options.of("id", "heading", "reference_text", "positive_action_index", "channel_id", "submit_cta_text", "star_data", "negative_action_data", "positive_action_data", "upload_type")
  }

  override fun toJson(writer: JsonWriter, value: CsatData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
          writer.name("id")
      writer.value(value.id)
          writer.name("heading")
      writer.value(value.heading)
          writer.name("reference_text")
      writer.value(value.referenceText)
          writer.name("positive_action_index")
      // positiveActionIndex is always written as a number, while upload_type below becomes JSON
      // null when it is null.
      writer.value(value.positiveActionIndex)
          writer.name("channel_id")
      writer.value(value.channelId)
          writer.name("submit_cta_text")
      writer.value(value.submitCtaText)
          writer.name("star_data")
      // The nested formats are defined by their own adapters, so changes to StarData or the action
      // types need no edits here.
      starDataAdapter.toJson(writer, value.starData)
          writer.name("negative_action_data")
      negativeActionDataAdapter.toJson(writer, value.negativeActionData)
          writer.name("positive_action_data")
      positiveActionDataAdapter.toJson(writer, value.positiveActionData)
          writer.name("upload_type")
      writer.value(value.uploadType)
      
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CsatData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var id: String? = null
    
    var heading: String? = null
    
    var referenceText: String? = null
    
    // The 0 is only a placeholder; the flag decides whether the key was supplied, so a real 0 in
    // the input is still accepted.
    var positiveActionIndexIsSet: Boolean = false
    var positiveActionIndex: Int = 0
    
    var channelId: String? = null
    
    var submitCtaText: String? = null
    
    var starData: List<StarData>? = null
    
    var negativeActionData: NegativeActionData? = null
    
    var positiveActionData: PositiveActionData? = null
    
    var uploadTypeIsSet: Boolean = false
    var uploadType: Int? = null
    
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  id = reader.nextString()
                }
              }
          1 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  heading = reader.nextString()
                }
              }
          2 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  referenceText = reader.nextString()
                }
              }
          3 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  positiveActionIndex = reader.nextInt()
          // Unlike upload_type, this flag is set only for a non-null number, so
          // "positive_action_index":null counts as missing.
          positiveActionIndexIsSet = true
                }
              }
          4 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  channelId = reader.nextString()
                }
              }
          5 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  submitCtaText = reader.nextString()
                }
              }
          6 -> {
                // A JSON null here comes back null from the adapter and is caught by the missing
                // checks after the loop.
                starData = starDataAdapter.fromJson(reader)
              }
          7 -> {
                negativeActionData = negativeActionDataAdapter.fromJson(reader)
              }
          8 -> {
                positiveActionData = positiveActionDataAdapter.fromJson(reader)
              }
          9 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  uploadType = reader.nextInt()
                }
          // The flag is set even for null, so an explicit null overrides the default uploadType
          // through copy.
          uploadTypeIsSet = true
              }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // For example, an object with only id and heading produces one message listing the seven other
    // required fields. Each is paired with its JSON key where that key differs from the property
    // name.
    var missingProperties: StringBuilder? = null
          if (id == null) {
        missingProperties = missingProperties.appendNullableError("id")
      }
          if (heading == null) {
        missingProperties = missingProperties.appendNullableError("heading")
      }
          if (referenceText == null) {
        missingProperties = missingProperties.appendNullableError("referenceText", "reference_text")
      }
          // This field is checked by its flag rather than for null, because its local is a
          // non-null Int that starts at 0.
          if (!positiveActionIndexIsSet) {
        missingProperties = missingProperties.appendNullableError("positiveActionIndex", "positive_action_index")
      }
          if (channelId == null) {
        missingProperties = missingProperties.appendNullableError("channelId", "channel_id")
      }
          if (submitCtaText == null) {
        missingProperties = missingProperties.appendNullableError("submitCtaText", "submit_cta_text")
      }
          if (starData == null) {
        missingProperties = missingProperties.appendNullableError("starData", "star_data")
      }
          if (negativeActionData == null) {
        missingProperties = missingProperties.appendNullableError("negativeActionData", "negative_action_data")
      }
          if (positiveActionData == null) {
        missingProperties = missingProperties.appendNullableError("positiveActionData", "positive_action_data")
      }
    
    missingProperties?.let {
      throw JsonDataException("$missingProperties (at path ${reader.path})")
    }
    
          // The object is built without uploadType so CsatData's own default stays unless the key
          // was present in the input.
          val _result = CsatData(id!!, heading!!, referenceText!!, positiveActionIndex, channelId!!, submitCtaText!!, starData!!, negativeActionData!!, positiveActionData!!)
          return if (!uploadTypeIsSet) _result else _result.copy(uploadType = uploadType)
  }
}
