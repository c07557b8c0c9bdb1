/*
 * Maps DeliverLaterData to and from a JSON object with the keys title, subtitle, fee, is_enabled
 * and disabled_tooltip. Nested values use adapters resolved once from the given Moshi, while
 * is_enabled is a boolean read and written directly. fromJson requires title, subtitle and
 * is_enabled. It leaves fee and disabled_tooltip null when they are absent and ignores unknown
 * keys. All missing required fields are named in one JsonDataException.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.DeliverLaterData
import `in`.core.checkout.model.DisabledTooltipData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class DeliverLaterDataAdapter(moshi: Moshi) : NamedJsonAdapter<DeliverLaterData>("KotshiJsonAdapter(DeliverLaterData)") {

  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(
      SpanText::class.java, setOf(), "title")

  private val subtitleAdapter: JsonAdapter<SpanText> = moshi.adapter(
      SpanText::class.java, setOf(), "subtitle")

  private val feeAdapter: JsonAdapter<SpanText?> = moshi.adapter(
      SpanText::class.java, setOf(), "fee")

  private val disabledTooltipAdapter: JsonAdapter<DisabledTooltipData?> = moshi.adapter(
      DisabledTooltipData::class.java, setOf(), "disabledTooltip")

  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "fee",
      "is_enabled", "disabled_tooltip")

  override fun fromJson(reader: JsonReader): DeliverLaterData? {
    val token = reader.peek()
    if (token == JsonReader.Token.NULL) return reader.nextNull<DeliverLaterData>()
    var error: StringBuilder? = null
    // Set once "is_enabled" has been read with a non-null value
    var errorValue = 0
    reader.beginObject()
    var title: SpanText? = null
    var subtitle: SpanText? = null
    var fee: SpanText? = null
    // false is only a placeholder here. Because a real false is valid input, the presence of
    // is_enabled is tracked separately in errorValue.
    var enabled = false
    var disabledTooltip: DisabledTooltipData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> subtitle = subtitleAdapter.fromJson(reader)
        2 -> fee = feeAdapter.fromJson(reader)
        3 -> {
          val token0 = reader.peek()
          // A null is_enabled is skipped without setting the flag, so
          // {"title":…,"subtitle":…,"is_enabled":null} fails as if the key were absent.
          if (token0 == JsonReader.Token.NULL) reader.skipValue()
          else {
            enabled = reader.nextBoolean()
            errorValue = 1
          }
        }
        4 -> disabledTooltip = disabledTooltipAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys need skipName as well as skipValue, because selectName leaves an
          // unmatched name unread.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (title == null) {
      error = error.appendNullableError(
          "title")
    }
    if (subtitle == null) {
      error = error.appendNullableError(
          "subtitle")
    }
    // Title and subtitle are checked by nullness, but enabled cannot be checked that way, so this
    // check reads the presence flag instead.
    if (errorValue == 0) {
      error = error.appendNullableError(
          "enabled",
          "is_enabled")
    }
    if (error != null) {
      // The path is taken after endObject, so it points at this object within the enclosing
      // document.
      val path = reader.path
      throw JsonDataException("${error} (at path $path)")
    }
    // fee and disabledTooltip are passed through as read, and either may be null.
    return DeliverLaterData(title!!, subtitle!!, fee, enabled, disabledTooltip)
  }

  override fun toJson(writer: JsonWriter, value: DeliverLaterData?) {
    writeDeliverLaterData(writer,
        value)
  }

  fun writeDeliverLaterData(writer: JsonWriter, deliverLaterData: DeliverLaterData?) {
    if (deliverLaterData == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, deliverLaterData.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, deliverLaterData.subtitle)
    writer.name("fee")
    feeAdapter.toJson(writer, deliverLaterData.fee)
    writer.name("is_enabled")
    writer.value(deliverLaterData.enabled)
    writer.name("disabled_tooltip")
    disabledTooltipAdapter.toJson(writer, deliverLaterData.disabledTooltip)
    writer.endObject()
  }
}
