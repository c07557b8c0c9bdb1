/*
 * Converts CreateTaskRequest values to and from JSON objects with Moshi. It matches keys by name
 * through a fixed options table and hands lists, location details and delivery preferences to
 * adapters obtained from the supplied Moshi instance. fromJson collects each recognised key into a
 * local variable and reports every required property left null in one JsonDataException. It then
 * builds the object with its constructor plus a copy that applies only the optional keys actually
 * seen. toJson writes every property in one fixed order, sending nested values through the same
 * delegate adapters.
 */
package `in`.calteria.others.http

import com.calteria.payment.v2.http.request.DeliveryPreferences
import com.calteria.pojo.sku.requests.Product
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCreateTaskRequestJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CreateTaskRequest>("KotshiJsonAdapter(CreateTaskRequest)") {

  /**
   * Delegate adapters are looked up once when this adapter is built and reused for every read and
   * write. Whatever a delegate returns, null included, is stored directly in the matching local.
   */
  private val selectedCategoriesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, String::class.java), setOf(),
          "selectedCategories")

  private val listAdapter: JsonAdapter<List<Product>> =
      moshi.adapter(
          Types.newParameterizedType(List::class.java, Product::class.java), setOf(),
          "list")

  private val pickupDetailsAdapter: JsonAdapter<LocationDetailsCap> =
      moshi.adapter(LocationDetailsCap::class.java, setOf(), "pickupDetails")

  private val dropDetailsAdapter: JsonAdapter<LocationDetailsCap> =
      moshi.adapter(LocationDetailsCap::class.java, setOf(), "dropDetails")

  private val deliveryPreferencesAdapter: JsonAdapter<DeliveryPreferences> =
      moshi.adapter(
          DeliveryPreferences::class.java, setOf(), "deliveryPreferences")

  /**
   * The position of each name here is the index selectName returns, and each when branch in
   * fromJson is keyed on that index. Inserting or reordering names without renumbering the
   * branches sends values into the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("taskId",
          "userId",
          "tag",
          "funnelId",
          "selectedCategories",
          "userInstructions",
          "list",
          "pickupDetails",
          "dropDetails",
          "subTag",
          "metaString",
          "userEstimatedValue",
          "parentTaskId",
          "invoiceId",
          "isAgeAlertShown",
          "deliveryTypeRequest",
          "deliveryPreferences")

  /**
   * For required strings an absent key and an explicit JSON null are treated alike: both leave the
   * local null and end in the missing-property error. Keys may come in any order. With a repeated
   * key, the last non-null value wins, so {"taskId":"a","taskId":null} still yields "a".
   */
  override fun fromJson(reader: JsonReader): CreateTaskRequest? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var taskId: String? = null
    var userId: String? = null
    var tag: String? = null
    // Each Set flag records that its key appeared at all. The final copy uses it to tell a key
    // sent as null from a key left out, and keeps the constructor default only for a key left out.
    var subTag: String? = null
    var subTagSet = false
    var funnelId: String? = null
    var selectedCategories: List<String>? = null
    var userInstructions: String? = null
    var list: List<Product>? = null
    var pickupDetails: LocationDetailsCap? = null
    var dropDetails: LocationDetailsCap? = null
    var metaString: String? = null
    var metaStringSet = false
    var userEstimatedValue: Double? = null
    var parentTaskId: String? = null
    var parentTaskIdSet = false
    var invoiceId: String? = null
    var invoiceIdSet = false
    // Primitive placeholder whose value is used only when isAgeAlertShownSet is true.
    var isAgeAlertShown = false
    var isAgeAlertShownSet = false
    var deliveryTypeRequest: String? = null
    var deliveryTypeRequestSet = false
    var deliveryPreferences: DeliveryPreferences? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          taskId = reader.nextString()
        }
        1 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          userId = reader.nextString()
        }
        2 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          tag = reader.nextString()
        }
        3 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          funnelId = reader.nextString()
        }
        4 -> selectedCategories = selectedCategoriesAdapter.fromJson(reader)
        5 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          userInstructions = reader.nextString()
        }
        6 -> list = listAdapter.fromJson(reader)
        7 -> pickupDetails = pickupDetailsAdapter.fromJson(reader)
        8 -> dropDetails = dropDetailsAdapter.fromJson(reader)
        // The flag is raised even when the value is null, so "subTag": null replaces the
        // constructor default with null; metaString, parentTaskId, invoiceId and
        // deliveryTypeRequest behave the same way.
        9 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subTag = reader.nextString()
          }
          subTagSet = true
        }
        10 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            metaString = reader.nextString()
          }
          metaStringSet = true
        }
        11 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          userEstimatedValue = reader.nextDouble()
        }
        12 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            parentTaskId = reader.nextString()
          }
          parentTaskIdSet = true
        }
        13 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            invoiceId = reader.nextString()
          }
          invoiceIdSet = true
        }
        // Unlike the string flags, this flag is raised only for a non-null boolean, so
        // "isAgeAlertShown": null leaves the constructor default in place.
        14 -> if (reader.peek() === JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          isAgeAlertShown = reader.nextBoolean()
          isAgeAlertShownSet = true
        }
        15 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            deliveryTypeRequest = reader.nextString()
          }
          deliveryTypeRequestSet = true
        }
        16 -> deliveryPreferences = deliveryPreferencesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every required property still null is appended to one message before anything is thrown. A
    // payload lacking both taskId and list therefore reports both names in a single exception,
    // followed by the reader's current path.
    var missing: StringBuilder? = null
    if (taskId == null) {
      missing = missing.appendNullableError("taskId")
    }
    if (userId == null) {
      missing = missing.appendNullableError("userId")
    }
    if (tag == null) {
      missing = missing.appendNullableError("tag")
    }
    if (funnelId == null) {
      missing = missing.appendNullableError("funnelId")
    }
    if (selectedCategories == null) {
      missing = missing.appendNullableError("selectedCategories")
    }
    if (list == null) {
      missing = missing.appendNullableError("list")
    }
    if (dropDetails == null) {
      missing = missing.appendNullableError("dropDetails")
    }
    if (missing != null) {
      throw JsonDataException(missing.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The non-null assertions cannot fail here because any null among them would have thrown
    // above. Optional properties without a Set flag are passed in directly, so a missing key gives
    // them null rather than any default the constructor declares.
    var result =
        CreateTaskRequest(taskId!!, userId!!, tag!!, funnelId!!, selectedCategories!!,
            userInstructions, list!!, pickupDetails, dropDetails!!,
            userEstimatedValue = userEstimatedValue,
            deliveryPreferences = deliveryPreferences)
    // Only keys that were present replace the values the constructor produced. For absent keys the
    // result's own value is copied back, which keeps its default.
    result = result.copy(subTag = if (subTagSet) subTag else result.subTag,
        metaString = if (metaStringSet) metaString else result.metaString,
        parentTaskId = if (parentTaskIdSet) parentTaskId else result.parentTaskId,
        invoiceId = if (invoiceIdSet) invoiceId else result.invoiceId,
        isAgeAlertShown = if (isAgeAlertShownSet) isAgeAlertShown else result.isAgeAlertShown,
        deliveryTypeRequest =
            if (deliveryTypeRequestSet) deliveryTypeRequest else result.deliveryTypeRequest)
    return result
  }

  /**
   * Properties are written in this fixed order, whatever order they were read in. Null values
   * still go through writer.value, so whether they appear as JSON nulls or are dropped depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: CreateTaskRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("userId")
    writer.value(value.userId)
    writer.name("tag")
    writer.value(value.tag)
    writer.name("funnelId")
    writer.value(value.funnelId)
    writer.name("selectedCategories")
    selectedCategoriesAdapter.toJson(writer, value.selectedCategories)
    writer.name("userInstructions")
    writer.value(value.userInstructions)
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.name("pickupDetails")
    pickupDetailsAdapter.toJson(writer, value.pickupDetails)
    writer.name("dropDetails")
    dropDetailsAdapter.toJson(writer, value.dropDetails)
    writer.name("subTag")
    writer.value(value.subTag)
    writer.name("metaString")
    writer.value(value.metaString)
    writer.name("userEstimatedValue")
    writer.value(value.userEstimatedValue)
    writer.name("parentTaskId")
    writer.value(value.parentTaskId)
    writer.name("invoiceId")
    writer.value(value.invoiceId)
    writer.name("isAgeAlertShown")
    writer.value(value.isAgeAlertShown)
    writer.name("deliveryTypeRequest")
    writer.value(value.deliveryTypeRequest)
    writer.name("deliveryPreferences")
    deliveryPreferencesAdapter.toJson(writer, value.deliveryPreferences)
    writer.endObject()
  }
}
