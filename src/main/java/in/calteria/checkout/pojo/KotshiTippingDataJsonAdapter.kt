/*
 * Converts a TippingData to and from a JSON object. bg_color is a plain string. The other six keys
 * are nested values handled by adapters that Moshi supplies once in the constructor. fromJson
 * sends each known key to its matching adapter or reader call, then requires title_obj and options
 * before building the result. toJson writes all seven keys, handing each nested value to the same
 * adapters.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiTippingDataJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<TippingData>("KotshiJsonAdapter(TippingData)") {

  /**
   * The adapters are looked up from Moshi once, when this adapter is built, and reused on every
   * call. The last argument is the field name each one is associated with.
   */
  private val titleObjAdapter: JsonAdapter<Title> = moshi.adapter(Title::class.java, setOf(), "titleObj")
  private val subtitleObjAdapter: JsonAdapter<Subtitle> = moshi.adapter(Subtitle::class.java, setOf(), "subtitleObj")
  /**
   * footer_text is read with the Subtitle adapter too, but through a separate instance looked up
   * under its own name.
   */
  private val footerTextAdapter: JsonAdapter<Subtitle> = moshi.adapter(Subtitle::class.java, setOf(), "footerText")
  /**
   * Types.newParameterizedType describes List<Option>, so Moshi returns a list adapter that reads
   * each element as an Option.
   */
  private val optionsAdapter: JsonAdapter<List<Option>> = moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), setOf(), "options")
  private val customTipAdapter: JsonAdapter<CustomTip> = moshi.adapter(CustomTip::class.java, setOf(), "customTip")
  private val selectedTipOptionAdapter: JsonAdapter<SelectedTipOption> = moshi.adapter(SelectedTipOption::class.java, setOf(), "selectedTipOption")

  private val options: JsonReader.Options = JsonReader.Options.of(
    "title_obj",
    "subtitle_obj",
    "footer_text",
    "bg_color",
    "options",
    "custom_tip",
    "selected_tip_option"
  )

  override fun fromJson(reader: JsonReader): TippingData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<TippingData>()
    }

    reader.beginObject()
    var titleObj: Title? = null
    var subtitleObj: Subtitle? = null
    var footerText: Subtitle? = null
    var bgColor: String? = null
    // This local has the same name as the options field, so the selectName call below must refer
    // to this.options to reach the JsonReader.Options list.
    var options: List<Option>? = null
    var customTip: CustomTip? = null
    var selectedTipOption: SelectedTipOption? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // The Title adapter consumes the whole nested value at the reader's current position, so
          // no skip is needed after it.
          titleObj = this.titleObjAdapter.fromJson(reader)
        }
        1 -> {
          subtitleObj = this.subtitleObjAdapter.fromJson(reader)
        }
        2 -> {
          footerText = this.footerTextAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bgColor = reader.nextString()
          }
        }
        4 -> {
          options = this.optionsAdapter.fromJson(reader)
        }
        5 -> {
          customTip = this.customTipAdapter.fromJson(reader)
        }
        6 -> {
          selectedTipOption = this.selectedTipOptionAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    // Only titleObj and options are required. A missing key and one whose nested adapter returned
    // null are rejected the same way, and both errors can appear in one message.
    if (titleObj == null) {
      errorBuilder = errorBuilder.appendNullableError("titleObj", "title_obj")
    }
    if (options == null) {
      errorBuilder = errorBuilder.appendNullableError("options")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The arguments are positional and follow TippingData's constructor order. subtitleObj,
    // footerText, bgColor, customTip and selectedTipOption may be null.
    val _result = TippingData(
        titleObj!!,
        subtitleObj,
        footerText,
        bgColor,
        options!!,
        customTip,
        selectedTipOption
        )
    return _result
  }

  override fun toJson(writer: JsonWriter, value_: TippingData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("title_obj")
    // Each nested value goes to the same adapter used for reading, so the JSON shape stays
    // symmetric with fromJson.
    this.titleObjAdapter.toJson(writer, value_.titleObj)
    writer.name("subtitle_obj")
    this.subtitleObjAdapter.toJson(writer, value_.subtitleObj)
    writer.name("footer_text")
    this.footerTextAdapter.toJson(writer, value_.footerText)
    writer.name("bg_color")
    writer.value(value_.bgColor)
    writer.name("options")
    // The options list is written through the list adapter, which serializes each Option with
    // Option's own adapter.
    this.optionsAdapter.toJson(writer, value_.options)
    writer.name("custom_tip")
    this.customTipAdapter.toJson(writer, value_.customTip)
    writer.name("selected_tip_option")
    this.selectedTipOptionAdapter.toJson(writer, value_.selectedTipOption)
    writer.endObject()
  }
}
