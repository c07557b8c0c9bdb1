/*
 * Converts HomeScreenRequest to and from JSON with Moshi. fromJson collects each known key into a
 * local variable and hands nested objects to adapters fetched from Moshi at construction. It then
 * checks the required fields, builds the object and overlays the optional ones. toJson writes
 * every property under the same names that fromJson reads. Several JSON keys differ from the
 * property names, such as intent_data for intentRequestData and cart_data for cartInfo.
 * lastPageIdentifier, tabContext and cartInfo each carry a set-flag, so an absent key keeps the
 * constructor default while a key present with null overrides it.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.homepage.network.api.HomeScreenRequest.CurrentLocation
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

// @formatter:off
/** JsonAdapter for [HomeScreenRequest].  */
class KotshiHomeScreenRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HomeScreenRequest>("KotshiJsonAdapter(HomeScreenRequest)") {
  /**
   * Nested adapters are looked up once per adapter instance and reused on every call; the last
   * argument names the property they serve.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<kotlin.collections.List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "supportedWidgetTypes")
  private val currentLocationAdapter: JsonAdapter<CurrentLocation> = moshi.adapter(CurrentLocation::class.java, setOf(), "currentLocation")
  private val intentRequestDataAdapter: JsonAdapter<IntentRequestData> = moshi.adapter(IntentRequestData::class.java, setOf(), "intentRequestData")
  private val tabContextAdapter: JsonAdapter<TabContext> = moshi.adapter(TabContext::class.java, setOf(), "tabContext")
  private val cartInfoAdapter: JsonAdapter<CartInfoRequestData> = moshi.adapter(CartInfoRequestData::class.java, setOf(), "cartInfo")

  /**
   * The index of each name here is the branch number in fromJson's when, so reordering this list
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("supportedWidgetTypes", "currentLocation", "intent_data", "session_id", "last_page_identifier", "tabContext", "cart_data", "platform_reference_id")

  override fun fromJson(reader: JsonReader): HomeScreenRequest? {
    // A top-level JSON null gives a null result, not an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<HomeScreenRequest>()
    }
    var supportedWidgetTypes: kotlin.collections.List<String>? = null
    var currentLocation: CurrentLocation? = null
    var intentRequestData: IntentRequestData? = null
    var sessionId: String? = null
    var lastPageIdentifier: String? = null
    // These flags record that the key appeared at all, which is separate from whether its value
    // was null.
    var isLastPageIdentifierSet: Boolean = false
    var tabContext: TabContext? = null
    var isTabContextSet: Boolean = false
    var cartInfo: CartInfoRequestData? = null
    var isCartInfoSet: Boolean = false
    var platformReferenceId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index into options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        0 -> {
          supportedWidgetTypes = nullableListOfNullableStringAdapter.fromJson(reader)
        }
        1 -> {
          currentLocation = currentLocationAdapter.fromJson(reader)
        }
        2 -> {
          intentRequestData = intentRequestDataAdapter.fromJson(reader)
        }
        3 -> {
          // A null session_id is skipped, so sessionId stays null and is reported below as
          // missing.
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          sessionId = reader.nextString()}
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          lastPageIdentifier = reader.nextString()}
          // The flag is raised even for an explicit null, so "last_page_identifier": null replaces
          // the default with null.
          isLastPageIdentifierSet = true
        }
        5 -> {
          tabContext = tabContextAdapter.fromJson(reader)
          isTabContextSet = true
        }
        6 -> {
          cartInfo = cartInfoAdapter.fromJson(reader)
          isCartInfoSet = true
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          platformReferenceId = reader.nextString()}
        }
        -1 -> {
          // Unknown keys are consumed with their values and ignored, so extra fields in the
          // payload do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Errors accumulate into one builder, so a payload missing both session_id and
    // platform_reference_id produces one exception naming both.
    var exception_: StringBuilder? = null
    if (supportedWidgetTypes == null) {
      exception_ = exception_.appendNullableError("supportedWidgetTypes")
    }
    if (currentLocation == null) {
      exception_ = exception_.appendNullableError("currentLocation")
    }
    if (intentRequestData == null) {
      exception_ = exception_.appendNullableError("intentRequestData", "intent_data")
    }
    if (sessionId == null) {
      exception_ = exception_.appendNullableError("sessionId", "session_id")
    }
    if (platformReferenceId == null) {
      exception_ = exception_.appendNullableError("platformReferenceId", "platform_reference_id")
    }

    if (exception_ != null) { throw JsonDataException("${exception_} (at path ${reader.getPath()})") }
    // Only the required properties are passed, so the rest take their constructor defaults; every
    // !! here follows a check above that would already have thrown.
    val homeScreenRequest = HomeScreenRequest(
       supportedWidgetTypes = supportedWidgetTypes!!,
       currentLocation = currentLocation!!,
       intentRequestData = intentRequestData!!,
       sessionId = sessionId!!,
       platformReferenceId = platformReferenceId!!
    )
    // Only optional fields whose key appeared are replaced; for example, a payload without
    // tabContext keeps homeScreenRequest.tabContext from the defaults.
    return homeScreenRequest.copy(
      lastPageIdentifier = if (isLastPageIdentifierSet) lastPageIdentifier else homeScreenRequest.lastPageIdentifier,
      tabContext = if (isTabContextSet) tabContext else homeScreenRequest.tabContext,
      cartInfo = if (isCartInfoSet) cartInfo else homeScreenRequest.cartInfo
    )

  }

  override fun toJson(writer: JsonWriter, homeScreenRequest: HomeScreenRequest?) {
    // A null request is written as a JSON null instead of an object.
    if (homeScreenRequest == null) { writer.nullValue(); return }

    writer.beginObject()
    // Keys are written in the same order as options, using the JSON names rather than the property
    // names.
    writer.name("supportedWidgetTypes")
    nullableListOfNullableStringAdapter.toJson(writer, homeScreenRequest.supportedWidgetTypes)
    writer.name("currentLocation")
    currentLocationAdapter.toJson(writer, homeScreenRequest.currentLocation)
    writer.name("intent_data")
    intentRequestDataAdapter.toJson(writer, homeScreenRequest.intentRequestData)
    writer.name("session_id")
    writer.value(homeScreenRequest.sessionId)
    writer.name("last_page_identifier")
    writer.value(homeScreenRequest.lastPageIdentifier)
    writer.name("tabContext")
    tabContextAdapter.toJson(writer, homeScreenRequest.tabContext)
    writer.name("cart_data")
    cartInfoAdapter.toJson(writer, homeScreenRequest.cartInfo)
    writer.name("platform_reference_id")
    writer.value(homeScreenRequest.platformReferenceId)
    writer.endObject()
  }
}
