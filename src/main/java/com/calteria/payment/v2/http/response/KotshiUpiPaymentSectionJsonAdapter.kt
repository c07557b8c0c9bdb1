/*
 * Reads and writes a UPI payment section as a JSON object with Moshi. The JSON keys "list" and
 * "UPI_COLLECT" fill the upiApps and upiCollect properties, and the nested adapters for those
 * types do that work. Decoding gathers the fields in any order and skips unknown keys. It then
 * checks that sectionType and upiCollect are present and throws one JsonDataException naming every
 * missing field. Encoding writes the same six keys in a fixed order.
 */
package com.calteria.payment.v2.http.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

@Keep
class KotshiUpiPaymentSectionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<UpiPaymentSection>("KotshiJsonAdapter(UpiPaymentSection)") {
  @Keep
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "sectionType",
      "subtitle",
      "titleType",
      "list",
      "UPI_COLLECT")

  @Keep
  private val upiAppsAdapter: JsonAdapter<List<UPIApp>> = moshi.adapter(Types.newParameterizedType(List::class.java, UPIApp::class.java),
      emptySet(), "upiApps")

  @Keep
  private val upiCollectAdapter: JsonAdapter<UpiCollect> = moshi.adapter(UpiCollect::class.java,
      emptySet(), "upiCollect")

  @Keep
  override fun fromJson(reader: JsonReader): UpiPaymentSection? {
    // A JSON null in place of the object decodes to a null section rather than an error.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<UpiPaymentSection>()
    var title: String? = null
    var sectionType: String? = null
    var subtitle: String? = null
    var titleType: String? = null
    var upiApps: List<UPIApp>? = null
    var upiCollect: UpiCollect? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is skipped, so the variable keeps its null start value, and for
          // sectionType that leads to the missing-field error below.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            sectionType = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subtitle = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            titleType = reader.nextString()
          }
        }
        4 -> {
          // Null handling for the list and the collect object is left to the nested adapters
          // rather than checked here.
          upiApps = upiAppsAdapter.fromJson(reader)
        }
        5 -> {
          upiCollect = upiCollectAdapter.fromJson(reader)
        }
        -1 -> {
          // Both the name and the value of an unknown key are consumed so the reader stays at the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every missing required field is collected into one error message
    var errorBuilder: StringBuilder? = null
    if (sectionType == null) errorBuilder = errorBuilder.appendNullableError("sectionType")
    // The second argument gives the JSON key when it differs from the property name. If both
    // required fields are absent, a single exception names sectionType and upiCollect and adds the
    // reader path.
    if (upiCollect == null) errorBuilder = errorBuilder.appendNullableError("upiCollect", "UPI_COLLECT")
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // The non-null assertions cannot fail because the checks above throw first.
    return UpiPaymentSection(title = title,
        sectionType = sectionType!!,
        subtitle = subtitle,
        titleType = titleType,
        upiApps = upiApps,
        upiCollect = upiCollect!!)
  }

  @Keep
  override fun toJson(writer: JsonWriter, value: UpiPaymentSection?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("sectionType")
    writer.value(value.sectionType)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.name("titleType")
    writer.value(value.titleType)
    writer.name("list")
    upiAppsAdapter.toJson(writer, value.upiApps)
    writer.name("UPI_COLLECT")
    upiCollectAdapter.toJson(writer, value.upiCollect)
    writer.endObject()
  }
}
