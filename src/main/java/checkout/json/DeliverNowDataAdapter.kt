/*
 * Maps DeliverNowData to and from a JSON object with the keys title, subtitle, fee, eta_info,
 * is_enabled and disabled_tooltip. Nested values go through adapters resolved once from the given
 * Moshi. Parsing requires title, subtitle and a non-null is_enabled. It treats fee, eta_info and
 * disabled_tooltip as optional and ignores unknown keys. All missing fields are collected into a
 * single JsonDataException before any object is built.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.DeliverNowData
import `in`.core.checkout.model.DisabledTooltipData
import `in`.core.checkout.model.EtaInfo
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class DeliverNowDataAdapter(moshi: Moshi) : NamedJsonAdapter<DeliverNowData>("KotshiJsonAdapter(DeliverNowData)") {

  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(
      SpanText::class.java, setOf(), "title")

  private val subtitleAdapter: JsonAdapter<SpanText> = moshi.adapter(
      SpanText::class.java, setOf(), "subtitle")

  private val feeAdapter: JsonAdapter<SpanText?> = moshi.adapter(
      SpanText::class.java, setOf(), "fee")

  private val etaInfoAdapter: JsonAdapter<EtaInfo?> = moshi.adapter(
      EtaInfo::class.java, setOf(), "etaInfo")

  private val disabledTooltipAdapter: JsonAdapter<DisabledTooltipData?> = moshi.adapter(
      DisabledTooltipData::class.java, setOf(), "disabledTooltip")

  /**
   * The position of each key sets its branch number in fromJson. Because eta_info sits at 3,
   * is_enabled and disabled_tooltip move to 4 and 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "fee",
      "eta_info", "is_enabled", "disabled_tooltip")

  override fun fromJson(reader: JsonReader): DeliverNowData? {
    val token = reader.peek()
    if (token == JsonReader.Token.NULL) return reader.nextNull<DeliverNowData>()
    var error: StringBuilder? = null
    // Set once "is_enabled" has been read with a non-null value
    var errorValue = 0
    reader.beginObject()
    var title: SpanText? = null
    var subtitle: SpanText? = null
    var fee: SpanText? = null
    // Filled from the eta_info key, and written back from the model's etaInfo property.
    var etaDetails: EtaInfo? = null
    // The false default is never trusted on its own; errorValue records whether is_enabled
    // supplied a real value.
    var enabled = false
    var disabledTooltip: DisabledTooltipData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> subtitle = subtitleAdapter.fromJson(reader)
        2 -> fee = feeAdapter.fromJson(reader)
        3 -> etaDetails = etaInfoAdapter.fromJson(reader)
        4 -> {
          val token0 = reader.peek()
          // Skipping a null here leaves the flag at 0, so an explicit null for is_enabled is
          // rejected just like a missing key.
          if (token0 == JsonReader.Token.NULL) reader.skipValue()
          else {
            enabled = reader.nextBoolean()
            errorValue = 1
          }
        }
        5 -> disabledTooltip = disabledTooltipAdapter.fromJson(reader)
        -1 -> {
          // selectName does not consume a name it fails to match, so the name is skipped before
          // its value.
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
    // For example, JSON with title and subtitle but no is_enabled reaches this point with
    // errorValue 0 and throws with enabled and is_enabled in the message.
    if (errorValue == 0) {
      error = error.appendNullableError(
          "enabled",
          "is_enabled")
    }
    if (error != null) {
      val path = reader.path
      throw JsonDataException("${error} (at path $path)")
    }
    return DeliverNowData(title!!, subtitle!!, fee, etaDetails, enabled, disabledTooltip)
  }

  override fun toJson(writer: JsonWriter, value: DeliverNowData?) {
    writeDeliverNowData(writer,
        value)
  }

  fun writeDeliverNowData(writer: JsonWriter, deliverNowData: DeliverNowData?) {
    if (deliverNowData == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, deliverNowData.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, deliverNowData.subtitle)
    writer.name("fee")
    feeAdapter.toJson(writer, deliverNowData.fee)
    writer.name("eta_info")
    etaInfoAdapter.toJson(writer, deliverNowData.etaInfo)
    writer.name("is_enabled")
    writer.value(deliverNowData.enabled)
    writer.name("disabled_tooltip")
    disabledTooltipAdapter.toJson(writer, deliverNowData.disabledTooltip)
    writer.endObject()
  }
}
