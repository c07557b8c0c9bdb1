/*
 * Converts OthersCartItem to and from JSON with Moshi, writing every property under a fixed key
 * and reading them back by key. Nested locations, string lists, product lists and the OthersAction
 * payload go through Moshi adapters built once in the constructor. Reading first collects each key
 * into a local, then requires uid and otherActionData, and finally builds the item so that the
 * data class supplies defaults for keys that were absent. JSON null for uid, taskId or timeStamp
 * counts as absent, while an explicit null for a nested property replaces its default.
 */
package `in`.calteria.globalCart.othersCart

import com.calteria.pojo.sku.requests.Product
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.OthersAction
import `in`.calteria.others.RedefinedLocation
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import java.io.IOException

class KotshiOthersCartItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OthersCartItem>("KotshiJsonAdapter(OthersCartItem)") {
  private val pickupAddressAdapter: JsonAdapter<RedefinedLocation?> = moshi.adapter<RedefinedLocation?>(RedefinedLocation::class.java, setOf(), "pickupAddress")
  private val deliveryAddressAdapter: JsonAdapter<RedefinedLocation?> = moshi.adapter<RedefinedLocation?>(RedefinedLocation::class.java, setOf(), "deliveryAddress")
  private val selectedPackageContentsAdapter: JsonAdapter<List<String>?> = moshi.adapter<List<String>?>(Types.newParameterizedType(MutableList::class.java, String::class.java), setOf(), "selectedPackageContents")
  private val todoListItemsAdapter: JsonAdapter<List<Product>?> = moshi.adapter<List<Product>?>(Types.newParameterizedType(MutableList::class.java, Product::class.java), setOf(), "todoListItems")
  private val otherActionDataAdapter: JsonAdapter<OthersAction> = moshi.adapter<OthersAction>(OthersAction::class.java, setOf(), "otherActionData")

  /**
   * The key order must match the when branches in fromJson, because selectName returns the index
   * of the matched key, or -1 for a key not in the list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "taskId", "pickupAddress", "deliveryAddress", "selectedPackageContents", "todoListItems", "timeStamp", "otherActionData")

  /**
   * Writes all eight keys in a fixed order, even when a nullable property is null, so the output
   * always has the same shape.
   */
  override fun toJson(writer: JsonWriter, modelNullable: OthersCartItem?) {
    if (modelNullable == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("uid")
    writer.value(modelNullable.uid)

    writer.name("taskId")
    writer.value(modelNullable.taskId)

    writer.name("pickupAddress")
    pickupAddressAdapter.toJson(writer, modelNullable.pickupAddress)

    writer.name("deliveryAddress")
    deliveryAddressAdapter.toJson(writer, modelNullable.deliveryAddress)

    writer.name("selectedPackageContents")
    selectedPackageContentsAdapter.toJson(writer, modelNullable.selectedPackageContents)

    writer.name("todoListItems")
    todoListItemsAdapter.toJson(writer, modelNullable.todoListItems)

    writer.name("timeStamp")
    writer.value(modelNullable.timeStamp)

    writer.name("otherActionData")
    otherActionDataAdapter.toJson(writer, modelNullable.otherActionData)

    writer.endObject()
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): OthersCartItem? {
    // A top-level JSON null is consumed and turned into a null item rather than an error.
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<OthersCartItem>()
    }
    reader.beginObject()
    var uid: String? = null
    var taskId: String? = null
    var pickupAddress: RedefinedLocation? = null
    var deliveryAddress: RedefinedLocation? = null
    var selectedPackageContents: List<String>? = null
    var todoListItems: List<Product>? = null
    var timeStamp: String? = null
    var otherActionData: OthersAction? = null

    // These flags record that a key was present, even with a null value, so an explicit null can
    // be told apart from an absent key when the defaults are applied below.
    var isPickupAddressSet = false
    var isDeliveryAddressSet = false
    var isSelectedPackageContentsSet = false
    var isTodoListItemsSet = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null token for a string field is skipped, which leaves the local null, so the later
        // elvis falls back to the class default.
        0 -> if (reader.peek() != JsonReader.Token.NULL) {
          uid = reader.nextString()
        } else {
          reader.skipValue()
        }
        1 -> if (reader.peek() != JsonReader.Token.NULL) {
          taskId = reader.nextString()
        } else {
          reader.skipValue()
        }
        2 -> {
          isPickupAddressSet = true
          pickupAddress = pickupAddressAdapter.fromJson(reader)
        }
        3 -> {
          isDeliveryAddressSet = true
          deliveryAddress = deliveryAddressAdapter.fromJson(reader)
        }
        4 -> {
          isSelectedPackageContentsSet = true
          selectedPackageContents = selectedPackageContentsAdapter.fromJson(reader)
        }
        5 -> {
          isTodoListItemsSet = true
          todoListItems = todoListItemsAdapter.fromJson(reader)
        }
        6 -> if (reader.peek() != JsonReader.Token.NULL) {
          timeStamp = reader.nextString()
        } else {
          reader.skipValue()
        }
        // No flag is needed here because otherActionData has no default, and a null result is
        // reported as missing below.
        7 -> otherActionData = otherActionDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Both required fields are checked before throwing, so one exception names every missing one
    // together with the reader path.
    var missingProperty: StringBuilder? = null
    if (uid == null) {
      missingProperty = missingProperty.appendNullableError("uid")
    }
    if (otherActionData == null) {
      missingProperty = missingProperty.appendNullableError("otherActionData")
    }
    if (missingProperty != null) {
      throw JsonDataException(missingProperty.append(" (at path ").append(reader.path).append(")").toString())
    }

    // Building with only the required arguments lets the constructor fill in its own defaults, and
    // copy then overrides only what the JSON provided. For example,
    // {"uid":"a","otherActionData":{…}} gives taskId "" and timeStamp "1".
    val result = OthersCartItem(uid = uid!!, otherActionData = otherActionData!!)
    return result.copy(
    taskId = taskId ?: result.taskId,
    pickupAddress = if (isPickupAddressSet) pickupAddress else result.pickupAddress,
    deliveryAddress = if (isDeliveryAddressSet) deliveryAddress else result.deliveryAddress,
    selectedPackageContents = if (isSelectedPackageContentsSet) selectedPackageContents else result.selectedPackageContents,
    todoListItems = if (isTodoListItemsSet) todoListItems else result.todoListItems,
    timeStamp = timeStamp ?: result.timeStamp
    )
  }
}
