/*
 * Serializes ProductListRequest to a JSON object and parses it back for Moshi. Nested types go
 * through adapters that are looked up from Moshi once, at construction, while plain strings and
 * the boolean are read and written directly. fromJson gathers each key into a local and skips
 * unknown keys. It then fails if first_page or session_id is missing, builds the request, and
 * applies last_page_identifier through copy only when that key was present.
 */
package `in`.calteria.productlist.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiProductListRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ProductListRequest>("KotshiJsonAdapter(ProductListRequest)") {
  /**
   * These adapters are resolved once for each instance of this adapter and reused on every toJson
   * and fromJson call.
   */
  private val contextAdapter: JsonAdapter<StoreScreenContext> = moshi.adapter<StoreScreenContext>(StoreScreenContext::class.java, kotlin.collections.emptySet(), "context") 
  private val currentLocationAdapter: JsonAdapter<HomeScreenRequest.CurrentLocation> = moshi.adapter<HomeScreenRequest.CurrentLocation>(HomeScreenRequest.CurrentLocation::class.java, kotlin.collections.emptySet(), "currentLocation") 
  /**
   * The type is built with Types so Moshi looks up an adapter for List<String> rather than for a
   * raw List.
   */
  private val supportedWidgetTypesAdapter: JsonAdapter<kotlin.collections.List<kotlin.String>> = moshi.adapter<kotlin.collections.List<kotlin.String>>(Types.newParameterizedType(kotlin.collections.List::class.java, kotlin.String::class.java), kotlin.collections.emptySet(), "supportedWidgetTypes") 
  private val cartItemsAdapter: JsonAdapter<ItemListDataRequest> = moshi.adapter<ItemListDataRequest>(ItemListDataRequest::class.java, kotlin.collections.emptySet(), "cartItems") 
  /**
   * selectName returns the position in this list, and fromJson maps that position by number.
   * Several JSON keys differ from their property names, such as "items" for cartItems and
   * "session_id" for sessionId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("context", "currentLocation",
      "taskId", "supportedWidgetTypes", "last_page_identifier", "first_page", "session_id",
      "items", "taskReferenceId")

  override fun toJson(writer: JsonWriter, value: ProductListRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("context")
    contextAdapter.toJson(writer, value.context)
    writer.name("currentLocation")
    currentLocationAdapter.toJson(writer, value.currentLocation)
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("supportedWidgetTypes")
    supportedWidgetTypesAdapter.toJson(writer, value.supportedWidgetTypes)
    writer.name("last_page_identifier")
    writer.value(value.lastPageIdentifier)
    writer.name("first_page")
    writer.value(value.firstPage)
    writer.name("session_id")
    writer.value(value.sessionId)
    writer.name("items")
    cartItemsAdapter.toJson(writer, value.cartItems)
    writer.name("taskReferenceId")
    writer.value(value.taskReferenceId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ProductListRequest? {
    // A JSON null in place of the object decodes to null, not to a request.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ProductListRequest>() 
    reader.beginObject()
    var context: StoreScreenContext? = null
    var currentLocation: HomeScreenRequest.CurrentLocation? = null
    var taskId: String? = null
    var supportedWidgetTypes: kotlin.collections.List<kotlin.String>? = null
    var lastPageIdentifier: String? = null
    // This flag is set whenever the key appears, even with a null value. An explicit null
    // therefore overrides the constructor default, while an absent key keeps it.
    var lastPageIdentifier_mutable: Boolean = false
    var firstPage: Boolean = false
    // firstPage is a primitive defaulting to false, so the value alone cannot show whether it was
    // read. "first_page": null leaves this flag false and is reported as missing.
    var firstPage_isSet: Boolean = false
    var sessionId: String? = null
    var cartItems: ItemListDataRequest? = null
    var taskReferenceId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          context = contextAdapter.fromJson(reader)
        }
        1 -> {
          currentLocation = currentLocationAdapter.fromJson(reader)
        }
        2 -> {
          // A null value is consumed and leaves taskId null. The other string keys below follow
          // the same pattern.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            taskId = reader.nextString()
          }
        }
        3 -> {
          supportedWidgetTypes = supportedWidgetTypesAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lastPageIdentifier = reader.nextString()
          }
          lastPageIdentifier_mutable = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only a JSON boolean token, so a value like "true" written as a
            // string makes the read fail.
            firstPage = reader.nextBoolean()
            firstPage_isSet = true
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            sessionId = reader.nextString()
          }
        }
        7 -> {
          cartItems = cartItemsAdapter.fromJson(reader)
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            taskReferenceId = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the reader is positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All missing required keys are collected into one message. For example, if both keys are
    // absent, the single exception names firstPage/first_page and sessionId/session_id, followed
    // by the path.
    var _missingProperties: StringBuilder? = null
    if (firstPage_isSet.not()) {
      _missingProperties = _missingProperties.appendNullableError("firstPage", "first_page")
    }
    if (sessionId == null) {
      _missingProperties = _missingProperties.appendNullableError("sessionId", "session_id")
    }
    if (_missingProperties != null) {
      // The error is thrown only after endObject, so the whole object has been consumed first.
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    // lastPageIdentifier is left out here so the constructor's default applies until the copy
    // below.
    val _result = ProductListRequest(
      context = context,
      currentLocation = currentLocation,
      taskId = taskId,
      supportedWidgetTypes = supportedWidgetTypes,
      firstPage = firstPage,
      sessionId = sessionId!!,
      cartItems = cartItems,
      taskReferenceId = taskReferenceId
    )
    // The identifier keeps the constructor's default unless the JSON had the key.
    return _result.copy(
      lastPageIdentifier = if (lastPageIdentifier_mutable) {
        // This can be null when the JSON had "last_page_identifier": null.
        lastPageIdentifier
      } else {
        _result.lastPageIdentifier
      }
    )
  }
}
