/*
 * Converts Option objects to and from JSON objects with Moshi, matching keys through a fixed
 * Options table whose index order decides the when branches in fromJson. fromJson collects each
 * field into locals plus "set" flags. It then throws one error listing every missing required
 * field, or else builds the Option from the constructor fields and copies in the two defaulted
 * fields only when their keys appeared. toJson writes all six keys under the same names the reader
 * matches, so its output reads back.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.TextComponent
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOptionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Option>("KotshiJsonAdapter(Option)") {
  private val infoLabelAdapter: JsonAdapter<TextComponent> =
      moshi.adapter(TextComponent::class.java, emptySet(), "infoLabel")

  /**
   * The position of each name here is the index selectName returns, so reordering it would route
   * values into the wrong branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "id", "icon_url",
      "info_label", "isSelected", "viewTypeForBaseAdapter")

  override fun fromJson(reader: JsonReader): Option? {
    // A top-level JSON null is consumed and returned as a null Option rather than parsed as an
    // object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var value: Int = 0
    var id: Int = 0
    var iconUrl: String? = null
    var infoLabel: TextComponent? = null
    var isSelected: Boolean? = null
    var isSelectedSet: Boolean = false
    var viewTypeForBaseAdapter: String? = null
    var viewTypeForBaseAdapterSet: Boolean = false
    var valueSet: Boolean = false
    var idSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "value" is skipped and leaves valueSet false, so {"value": null, "id": 3} fails
        // just as if "value" were absent; "id" behaves the same way.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        }
        else {
          value = reader.nextInt()
          valueSet = true
        }
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        }
        else {
          id = reader.nextInt()
          idSet = true
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        }
        else {
          iconUrl = reader.nextString()
        }
        3 -> infoLabel = infoLabelAdapter.fromJson(reader)
        // The trailing also runs for a null token too, so "isSelected": null marks the field as
        // set and the copy below stores null instead of the constructor default; only an absent
        // key keeps the default, and viewTypeForBaseAdapter behaves the same way.
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        }
        else {
          isSelected = reader.nextBoolean()
        }
            .also { isSelectedSet = true }
        5 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        }
        else {
          viewTypeForBaseAdapter = reader.nextString()
        }
            .also { viewTypeForBaseAdapterSet = true }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has consumed the unmatched key, so skipValue discards its value, including
          // any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks feed one builder, so a body missing both value and id reports both names in a
    // single JsonDataException with the reader path appended.
    var errorBuilder: StringBuilder? = null
    if (!valueSet) {
      errorBuilder = errorBuilder.appendNullableError("value")
    }
    if (!idSet) {
      errorBuilder = errorBuilder.appendNullableError("id")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    var result: Option = Option(
        value = value,
        id = id,
        iconUrl = iconUrl,
        infoLabel = infoLabel)
    // Properties absent from the JSON keep the constructor's defaults.
    result = result.copy(
        isSelected = if (isSelectedSet) isSelected else result.isSelected,
        viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else result.viewTypeForBaseAdapter)
    return result
  }

  /**
   * The nullable iconUrl, isSelected and viewTypeForBaseAdapter are handed to writer.value as they
   * are, with no defaulting.
   */
  override fun toJson(writer: JsonWriter, value_: Option?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("value")
    writer.value(value_.value)
    writer.name("id")
    writer.value(value_.id)
    writer.name("icon_url")
    writer.value(value_.iconUrl)
    writer.name("info_label")
    infoLabelAdapter.toJson(writer, value_.infoLabel)
    writer.name("isSelected")
    writer.value(value_.isSelected)
    writer.name("viewTypeForBaseAdapter")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.endObject()
  }
}
