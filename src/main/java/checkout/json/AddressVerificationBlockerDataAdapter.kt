/*
 * Converts AddressVerificationBlockerData to and from a JSON object with the keys animation_url,
 * title, subtitle and buttons. The nested title, subtitle and button list go through adapters
 * looked up once from the given Moshi. The URL is read and written as a plain string. fromJson
 * accepts keys in any order, skips unknown ones, and reports every missing field in one
 * JsonDataException. toJson writes all four keys in a fixed order.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.AddressVerificationBlockerData
import `in`.calteria.home.http.ActionButtonUI
import `in`.calteria.revampedtasktracking.data.remotemodels.Label
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class AddressVerificationBlockerDataAdapter(moshi: Moshi) : NamedJsonAdapter<AddressVerificationBlockerData>("KotshiJsonAdapter(AddressVerificationBlockerData)") {

  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(
      SpanText::class.java, setOf(), "title")

  private val subtitleAdapter: JsonAdapter<Label> = moshi.adapter(
      Label::class.java, setOf(), "subtitle")

  private val buttonsAdapter: JsonAdapter<List<ActionButtonUI>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, ActionButtonUI::class.java), setOf(),
      "buttons")

  /**
   * Each key's index in this list is its branch number in fromJson, so reordering the list means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("animation_url", "title", "subtitle",
      "buttons")

  override fun fromJson(reader: JsonReader): AddressVerificationBlockerData? {
    val token = reader.peek()
    if (token == JsonReader.Token.NULL) return reader.nextNull<AddressVerificationBlockerData>()
    var error: StringBuilder? = null
    reader.beginObject()
    var animationUrl: String? = null
    var title: SpanText? = null
    var subtitle: Label? = null
    var buttons: List<ActionButtonUI>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val token0 = reader.peek()
          // An explicit null is consumed without being stored, so it leaves animationUrl null and
          // is reported as missing, the same as an absent key.
          if (token0 == JsonReader.Token.NULL) reader.skipValue()
          else animationUrl = reader.nextString()
        }
        1 -> title = titleAdapter.fromJson(reader)
        2 -> subtitle = subtitleAdapter.fromJson(reader)
        3 -> buttons = buttonsAdapter.fromJson(reader)
        -1 -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // whole value must be skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each check adds to the same builder instead of throwing, so input that lacks both title and
    // buttons produces one message naming both.
    if (animationUrl == null) {
      error = error.appendNullableError(
          "animationUrl",
          "animation_url")
    }
    if (title == null) {
      error = error.appendNullableError(
          "title")
    }
    if (subtitle == null) {
      error = error.appendNullableError(
          "subtitle")
    }
    if (buttons == null) {
      error = error.appendNullableError(
          "buttons")
    }
    if (error != null) {
      val path = reader.path
      throw JsonDataException("${error} (at path $path)")
    }
    // Every !! here holds because any null field has already added an error and thrown above.
    return AddressVerificationBlockerData(animationUrl!!, title!!, subtitle!!, buttons!!)
  }

  override fun toJson(writer: JsonWriter, value: AddressVerificationBlockerData?) {
    writeAddressVerificationBlockerData(writer,
        value)
  }

  fun writeAddressVerificationBlockerData(writer: JsonWriter,
      addressVerificationBlockerData: AddressVerificationBlockerData?) {
    if (addressVerificationBlockerData == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("animation_url")
    writer.value(addressVerificationBlockerData.animationUrl)
    writer.name("title")
    titleAdapter.toJson(writer, addressVerificationBlockerData.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, addressVerificationBlockerData.subtitle)
    writer.name("buttons")
    buttonsAdapter.toJson(writer, addressVerificationBlockerData.buttons)
    writer.endObject()
  }
}
