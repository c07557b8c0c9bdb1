/*
 * Converts between JSON objects and OrderPickupLocation with Moshi, mapping snake_case keys such
 * as "icon_url" and "button_action" onto the model's properties. fromJson collects each known key
 * into a local and skips unknown ones. It then requires title and icon_url before building the
 * location. toJson writes the six properties back under the same names. Rich-text, button and
 * contact values are delegated to adapters looked up once from the Moshi instance, and only
 * icon_url is read directly as a string.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

// Generated code from Kotshi. Do not modify!
class KotshiOrderPickupLocationJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OrderPickupLocation>("KotshiJsonAdapter(OrderPickupLocation)") {
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "title")
  /**
   * The subtitle is a list of SpanText rather than a single one, so Moshi supplies a list adapter
   * wrapped around the SpanText adapter.
   */
  private val subTitleAdapter: JsonAdapter<List<SpanText>?> = moshi.adapter(Types.newParameterizedType(java.util.List::class.java, SpanText::class.java), setOf(), "subTitle")
  private val buttonTitleAdapter: JsonAdapter<ButtonTitleInfo?> = moshi.adapter(ButtonTitleInfo::class.java, setOf(), "buttonTitle")
  private val buttonActionAdapter: JsonAdapter<HomeScreenAction?> = moshi.adapter(HomeScreenAction::class.java, setOf(), "buttonAction")
  private val contactInfoAdapter: JsonAdapter<ContactInfo?> = moshi.adapter(ContactInfo::class.java, setOf(), "contactInfo")
  /**
   * Positions here are the numbers matched in fromJson, so "subtitle" is 1 and "contact_info" is
   * 5; reordering this list without renumbering the branches would send values to the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "icon_url", "button_title", "button_action", "contact_info")

  override fun fromJson(reader: JsonReader): OrderPickupLocation? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var title: SpanText? = null
    var subTitle: List<SpanText>? = null
    var iconUrl: String? = null
    var buttonTitle: ButtonTitleInfo? = null
    var buttonAction: HomeScreenAction? = null
    var contactInfo: ContactInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0               -> title = titleAdapter.fromJson(reader)
        1               -> subTitle = subTitleAdapter.fromJson(reader)
        // A null icon_url is skipped, so it counts as missing and fails the required check below
        // even though the key was present.
        2               -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else iconUrl = reader.nextString()
        3               -> buttonTitle = buttonTitleAdapter.fromJson(reader)
        4               -> buttonAction = buttonActionAdapter.fromJson(reader)
        5               -> contactInfo = contactInfoAdapter.fromJson(reader)
        -1              -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: StringBuilder? = null
    // Both required fields are checked before anything is thrown, so an object lacking title and
    // icon_url reports both in one message; for icon_url the property name and the JSON key are
    // both passed.
    if (title == null) {
      result = result.appendNullableError("title")
    }
    if (iconUrl == null) {
      result = result.appendNullableError("iconUrl", "icon_url")
    }
    if (result != null) {
      throw JsonDataException("$result (at path ${reader.path})")
    }
    return OrderPickupLocation(
        title = title!!,
        iconUrl = iconUrl!!,
        subTitle=subTitle,
        buttonTitle=buttonTitle,
        buttonAction=buttonAction,
        contactInfo=contactInfo
        )
  }

  /**
   * The key names written here mirror the options list, so fromJson can read back what toJson
   * produces.
   */
  override fun toJson(writer: JsonWriter, value_: OrderPickupLocation?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    subTitleAdapter.toJson(writer, value_.subTitle)
    writer.name("icon_url")
    writer.value(value_.iconUrl)
    writer.name("button_title")
    buttonTitleAdapter.toJson(writer, value_.buttonTitle)
    writer.name("button_action")
    buttonActionAdapter.toJson(writer, value_.buttonAction)
    writer.name("contact_info")
    contactInfoAdapter.toJson(writer, value_.contactInfo)
    writer.endObject()
  }
}
