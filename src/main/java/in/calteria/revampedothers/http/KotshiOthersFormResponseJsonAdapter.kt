/*
 * Converts the others-form page response between JSON and OthersFormResponse. Every field except
 * the two required ones goes through a sub-adapter resolved from Moshi at construction. During
 * reading, three optional fields track whether their key appeared at all. After reading, the
 * object is built from the required values plus bottomSheetConfig, then copied with only the keys
 * that were seen. Absent keys therefore keep the constructor defaults, while present ones replace
 * them. Writing emits all six keys in a fixed order.
 */
package `in`.calteria.revampedothers.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiOthersFormResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<OthersFormResponse>("KotshiJsonAdapter(OthersFormResponse)") {

  private val pagePropertiesAdapter: JsonAdapter<PageProperties> = moshi.adapter(
      PageProperties::class.java, emptySet(), "pageProperties")

  /**
   * Parameterized as List<HomeScreenWidget>, so element decoding is whatever the registered
   * HomeScreenWidget adapter does.
   */
  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java), emptySet(), "widgets")

  private val headerConfigAdapter: JsonAdapter<HeaderConfig> = moshi.adapter(HeaderConfig::class.java,
      emptySet(), "headerConfig")

  private val statusBarConfigAdapter: JsonAdapter<StatusBarConfig> = moshi.adapter(
      StatusBarConfig::class.java, emptySet(), "statusBarConfig")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
      Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  /**
   * The bottomSheetConfig key is decoded as a ServerErrorResponse.ServerError, not as a separate
   * config type.
   */
  private val bottomSheetConfigAdapter: JsonAdapter<ServerErrorResponse.ServerError> = moshi.adapter(
      ServerErrorResponse.ServerError::class.java, emptySet(), "bottomSheetConfig")

  /**
   * Indexes 0 to 5 correspond to the when branches below, so this list and the branches must
   * change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageProperties",
      "widgets",
      "headerConfig",
      "statusBarConfig",
      "eventMeta",
      "bottomSheetConfig")

  override fun fromJson(reader: JsonReader): OthersFormResponse? {
    var pageProperties: PageProperties? = null
    var widgets: List<HomeScreenWidget>? = null
    var headerConfig: HeaderConfig? = null
    var statusBarConfig: StatusBarConfig? = null
    var eventMeta: Map<String, String>? = null
    var bottomSheetConfig: ServerErrorResponse.ServerError? = null
    // These flags separate a missing key from a key whose sub-adapter produced null. Without them,
    // an explicit value could not be told apart from the constructor default.
    var headerConfig_isSet = false
    var statusBarConfig_isSet = false
    var eventMeta_isSet = false
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // pageProperties and widgets are not flagged because a null result for either fails the
        // required check below.
        0 -> pageProperties = pagePropertiesAdapter.fromJson(reader)
        1 -> widgets = widgetsAdapter.fromJson(reader)
        2 -> {
          headerConfig = headerConfigAdapter.fromJson(reader)
          headerConfig_isSet = true
        }
        3 -> {
          statusBarConfig = statusBarConfigAdapter.fromJson(reader)
          statusBarConfig_isSet = true
        }
        4 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMeta_isSet = true
        }
        // bottomSheetConfig has no flag and is passed straight to the constructor, so when the key
        // is absent it becomes null rather than any default.
        5 -> bottomSheetConfig = bottomSheetConfigAdapter.fromJson(reader)
        else -> {
          // An unknown key is not consumed by selectName, so both its name and its value are
          // skipped to keep the reader aligned.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing names are joined into one message, so a body with neither pageProperties nor widgets
    // reports both at once.
    var mutable_failOnUnknown: StringBuilder? = null
    if (pageProperties == null) {
      mutable_failOnUnknown = mutable_failOnUnknown.appendNullableError("pageProperties")
    }
    if (widgets == null) {
      mutable_failOnUnknown = mutable_failOnUnknown.appendNullableError("widgets")
    }
    if (mutable_failOnUnknown != null) throw JsonDataException(mutable_failOnUnknown.append(" (at path ").append(
        reader.path).append(')').toString())
    // Fields that were absent keep the defaults of the constructed instance
    val _result: OthersFormResponse = OthersFormResponse(pageProperties!!,
        widgets!!, bottomSheetConfig = bottomSheetConfig)
    // For example, with {"pageProperties":{…},"widgets":[]} every flag is false and headerConfig,
    // statusBarConfig and eventMeta keep _result's values. Adding "eventMeta":{"a":"b"} replaces
    // only eventMeta.
    return _result.copy(headerConfig = if (headerConfig_isSet) headerConfig
    else _result.headerConfig, statusBarConfig = if (statusBarConfig_isSet) statusBarConfig
    else _result.statusBarConfig, eventMeta = if (eventMeta_isSet) eventMeta
    else _result.eventMeta)
  }

  override fun toJson(writer: JsonWriter, value: OthersFormResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Writes every key, including optional ones, so a value read with defaults serializes those
    // default values back out.
    writer.beginObject()
    writer.name("pageProperties")
    pagePropertiesAdapter.toJson(writer, value.pageProperties)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, value.widgets)
    writer.name("headerConfig")
    headerConfigAdapter.toJson(writer, value.headerConfig)
    writer.name("statusBarConfig")
    statusBarConfigAdapter.toJson(writer, value.statusBarConfig)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("bottomSheetConfig")
    bottomSheetConfigAdapter.toJson(writer, value.bottomSheetConfig)
    writer.endObject()
  }
}
