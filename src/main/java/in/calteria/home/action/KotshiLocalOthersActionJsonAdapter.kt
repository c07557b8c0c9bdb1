package `in`.calteria.home.action

import com.calteria.pojo.Addresses
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.checkout.pojo.ItemListDataRequest
import `in`.calteria.revampedothers.StoreDetailsData
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiLocalOthersActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LocalOthersAction>("KotshiJsonAdapter(LocalOthersAction)") {
  /**
   * Each nested adapter is resolved once per instance with no qualifier annotations. Every toJson
   * and fromJson call reuses it.
   */
  private val actionAdapter: JsonAdapter<OthersAction> = moshi.adapter(OthersAction::class.java, setOf(), "action")

  private val storeDetailsDataAdapter: JsonAdapter<StoreDetailsData> = moshi.adapter(StoreDetailsData::class.java, setOf(), "storeDetailsData")

  private val todoListAdapter: JsonAdapter<ItemListDataRequest> = moshi.adapter(ItemListDataRequest::class.java, setOf(), "todoList")

  private val pickupAddressAdapter: JsonAdapter<Addresses> = moshi.adapter(Addresses::class.java, setOf(), "pickupAddress")

  /**
   * Index order here must match the branches of the when in fromJson: 0 is action and 4 is type.
   * Reordering one without the other would route values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "storeDetailsData", "todoList", "pickupAddress", "type")

  override fun toJson(writer: JsonWriter, action: LocalOthersAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("action")
    actionAdapter.toJson(writer, action.action)
    writer.name("storeDetailsData")
    storeDetailsDataAdapter.toJson(writer, action.storeDetailsData)
    writer.name("todoList")
    todoListAdapter.toJson(writer, action.todoList)
    writer.name("pickupAddress")
    pickupAddressAdapter.toJson(writer, action.pickupAddress)
    writer.name("type")
    writer.value(action.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LocalOthersAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var action: OthersAction? = null
    var errorBuilder: StringBuilder? = null
    var type: String? = null
    var storeDetailsData: StoreDetailsData? = null
    // The IsPresent flags separate a missing key from a key whose value the nested adapter
    // returned as null.
    var storeDetailsDataIsPresent = false
    var todoList: ItemListDataRequest? = null
    var todoListIsPresent = false
    var pickupAddress: Addresses? = null
    var pickupAddressIsPresent = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If the nested adapter returns null, action counts as missing in the check below.
        0 -> action = actionAdapter.fromJson(reader)
        1 -> {
          storeDetailsData = storeDetailsDataAdapter.fromJson(reader)
          storeDetailsDataIsPresent = true
        }
        2 -> {
          todoList = todoListAdapter.fromJson(reader)
          todoListIsPresent = true
        }
        3 -> {
          pickupAddress = pickupAddressAdapter.fromJson(reader)
          pickupAddressIsPresent = true
        }
        // A null value is skipped, so a later duplicate null keeps any earlier type string.
        4 -> if (reader.peek() != JsonReader.Token.NULL) type = reader.nextString() else reader.skipValue()
      }
    }
    reader.endObject()
    // Only action and type are required. Each missing one goes through appendNullableError before any throw,
    // so one exception names both.
    if (action == null) {
      errorBuilder = errorBuilder.appendNullableError("action")
    }
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (errorBuilder != null) throw JsonDataException("$errorBuilder (at path ${reader.path})")
    return LocalOthersAction(action = action!!, type = type!!)
        .let { result ->
          if (storeDetailsDataIsPresent) {
            result.copy(storeDetailsData = storeDetailsData)
          } else {
            result
          }
        }
        .let { result ->
          if (todoListIsPresent) {
            result.copy(todoList = todoList)
          } else {
            result
          }
        }
        .let { result ->
          if (pickupAddressIsPresent) {
            result.copy(pickupAddress = pickupAddress)
          } else {
            result
          }
        }
  }
}
