/*
 * Converts TrackEtaCardData to and from JSON with nine snake_case keys. The title and delayMessage
 * values are delegated to Moshi adapters, and the string, long and boolean values are read
 * directly. Only type and task_reference_id are required. isValid is not passed to the
 * constructor; it is applied afterwards through copy, so when reading, the object is built twice.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTrackEtaCardDataJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<TrackEtaCardData>("KotshiJsonAdapter(TrackEtaCardData)") {
  
  /**
   * The title adapter is typed non-null and the delayMessage adapter nullable, but fromJson treats
   * both results as optional.
   */
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java,
      setOf(), "title")
  
  private val delayMessageAdapter: JsonAdapter<DelayMessage?> = moshi.adapter(DelayMessage::class.java,
      setOf(), "delayMessage")
  
  /**
   * Each index in this list selects the when branch of the same number in fromJson. Several keys
   * differ from the property names, for example "task_reference_id" for taskId and "eta_epoch_ms"
   * for etaEpochMs.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "type",
      "is_valid",
      "task_reference_id",
      "tentative_eta_ms",
      "eta_epoch_ms",
      "title",
      "icon_url",
      "delay_message",
      "show_absolute_time"
  )
  
  override fun toJson(writer: JsonWriter, data: TrackEtaCardData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(data.type)
    writer.name("is_valid")
    writer.value(data.isValid)
    writer.name("task_reference_id")
    writer.value(data.taskId)
    writer.name("tentative_eta_ms")
    writer.value(data.tentativeEtaMs)
    writer.name("eta_epoch_ms")
    writer.value(data.etaEpochMs)
    writer.name("title")
    titleAdapter.toJson(writer, data.title)
    writer.name("icon_url")
    writer.value(data.iconUrl)
    writer.name("delay_message")
    delayMessageAdapter.toJson(writer, data.delayMessage)
    writer.name("show_absolute_time")
    writer.value(data.showAbsoluteTime)
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): TrackEtaCardData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingProperty: StringBuilder? = null
    reader.beginObject()
    var type: String? = null
    var isValid: Boolean? = null
    var taskId: String? = null
    var tentativeEtaMs: Long? = null
    var etaEpochMs: Long? = null
    var title: SpanText? = null
    var iconUrl: String? = null
    var delayMessage: DelayMessage? = null
    var showAbsoluteTime: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isValid = reader.nextBoolean()
          }
        }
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
            // nextLong rejects values with a fraction or outside the Long range by throwing, so a
            // malformed time stops the whole parse instead of being dropped.
            tentativeEtaMs = reader.nextLong()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            etaEpochMs = reader.nextLong()
          }
        }
        5 -> {
          // A title that is absent, or for which the adapter returns null, leaves title null, and
          // the card is still built.
          title = titleAdapter.fromJson(reader)
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            iconUrl = reader.nextString()
          }
        }
        7 -> {
          delayMessage = delayMessageAdapter.fromJson(reader)
        }
        8 -> {
          // As with the other scalar keys, a JSON null is skipped, so showAbsoluteTime stays null
          // rather than becoming false.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            showAbsoluteTime = reader.nextBoolean()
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
    // Example: {"type":"a"} without "task_reference_id" fails with a message naming taskId.
    // Missing optional keys such as "eta_epoch_ms" never reach this check.
    if (type == null) _missingProperty = _missingProperty.appendNullableError("type")
    if (taskId == null) _missingProperty = _missingProperty.appendNullableError("taskId", "task_reference_id")
    if (_missingProperty != null) {
      throw JsonDataException("$_missingProperty (at path ${reader.path})")
    } else {
      // Named arguments leave isValid out of the constructor call, so the class default fills it
      // before the copy step.
      return TrackEtaCardData(
          type = type!!,
          taskId = taskId!!,
          tentativeEtaMs = tentativeEtaMs,
          etaEpochMs = etaEpochMs,
          title = title,
          iconUrl = iconUrl,
          delayMessage = delayMessage,
          showAbsoluteTime = showAbsoluteTime
      ).let {
        // isValid keeps the constructor default unless the JSON supplied it
        it.copy(isValid = isValid ?: it.isValid)
      }
    }
  }
}
