/*
 * Converts SamplingWidgetData to and from JSON, reading "icon_url" and "title" as strings.
 * "exclusive" is delegated to an ExclusiveText adapter and "items" to a List<RevampedSamplingItem>
 * adapter, both taken from the given Moshi instance. Only "items" is required; its JSON key
 * differs from the samplingItems property, and the missing-field error names both. toJson writes
 * the four keys in the same order as options.
 */
package checkout.json

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.ExclusiveText
import `in`.core.checkout.model.RevampedSamplingItem
import `in`.core.checkout.model.SamplingWidgetData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class SamplingWidgetDataJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<SamplingWidgetData>("KotshiJsonAdapter(SamplingWidgetData)") {
  val exclusiveAdapter = moshi.adapter<ExclusiveText>(ExclusiveText::class.java, setOf(), "exclusive")

  val samplingItemsAdapter =
      moshi.adapter<List<RevampedSamplingItem>>(Types.newParameterizedType(List::class.java, RevampedSamplingItem::class.java), setOf(),
      "samplingItems")

  /**
   * Positions 0 to 3 drive the when branches below, and position 3, "items", fills samplingItems.
   */
  val options = JsonReader.Options.of("icon_url", "title", "exclusive", "items")

  override fun fromJson(reader: JsonReader): SamplingWidgetData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var _missingFields: StringBuilder? = null

    reader.beginObject()

    var iconUrl__value: String? = null
    var title__value: String? = null
    var exclusive__value: ExclusiveText? = null
    var items__value: List<RevampedSamplingItem>? = null

    while (reader.hasNext()) {
      val index = reader.selectName(options)
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }

      when (index) {
        0 -> {
          // A null icon_url or title is consumed and left null, and neither field is required.
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { iconUrl__value = reader.nextString() }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { title__value = reader.nextString() }
        }
        2 -> {
          exclusive__value = exclusiveAdapter.fromJson(reader)
        }
        3 -> {
          // The list adapter consumes the whole array, including every nested item, before the
          // loop reads the next key.
          items__value = samplingItemsAdapter.fromJson(reader)
        }
      }
    }

    reader.endObject()

    // A missing "items" key, or one that decodes to null, leaves items__value null and raises this
    // error even when every other key is present.
    if (items__value == null) {
      _missingFields = _missingFields.appendNullableError("samplingItems", "items")
    }

    if (_missingFields != null) {
      throw JsonDataException("${_missingFields} (at path ${reader.path})")
    }

    // The cast on the items list only narrows the type, since null was rejected above.
    @Suppress("USELESS_CAST")
    return SamplingWidgetData(
      iconUrl = iconUrl__value,
      title = title__value,
      exclusive = exclusive__value,
      samplingItems = items__value as List<RevampedSamplingItem>
    )
  }

  /**
   * A null value becomes JSON null, and the list is written under "items" to match the key
   * fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value_: SamplingWidgetData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("icon_url")
    writer.value(value_.iconUrl)
    writer.name("title")
    writer.value(value_.title)
    writer.name("exclusive")
    exclusiveAdapter.toJson(writer, value_.exclusive)
    writer.name("items")
    samplingItemsAdapter.toJson(writer, value_.samplingItems)
    writer.endObject()
  }
}
