/*
 * Reads and writes an OrderDetailsModel as a JSON object through Moshi, using Kotshi's
 * NamedJsonAdapter base. fromJson collects each known key into a local, skips unknown keys, and
 * rejects the object if taskId, orderDetailsScreenData or source are null or absent. It builds the
 * model from those three required values, then copies in the optional values so that absent keys
 * keep the constructor defaults. toJson writes all seven properties in a fixed order, passing
 * nested types to the adapters obtained from the Moshi instance.
 */
package `in`.calteria.revampedorderdetails.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import `in`.calteria.dunzocashpage.referral.AsyncOp

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOrderDetailsModelJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OrderDetailsModel>("KotshiJsonAdapter(OrderDetailsModel)") {
  /**
   * The position of each name sets the index that selectName returns in fromJson (0 is apiState, 6
   * is source), so reordering this list remaps the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiState", "taskId", "orderDetailsScreenData",
      "domainModel", "orderDetailApiError", "widgetIdWithPendingLoader", "source")

  private val apiStateAdapter: JsonAdapter<AsyncOp> = moshi.adapter(AsyncOp::class.java, setOf(), "apiState")

  private val orderDetailsScreenDataAdapter: JsonAdapter<OrderDetailsScreenData> =
      moshi.adapter(OrderDetailsScreenData::class.java, setOf(), "orderDetailsScreenData")

  private val domainModelAdapter: JsonAdapter<OrderDetailDomainModel> =
      moshi.adapter(OrderDetailDomainModel::class.java, setOf(), "domainModel")

  private val orderDetailApiErrorAdapter: JsonAdapter<Throwable> =
      moshi.adapter(Throwable::class.java, setOf(), "orderDetailApiError")

  override fun fromJson(reader: JsonReader): OrderDetailsModel? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<OrderDetailsModel>()
    }

    // These flags record that a key appeared, even with a JSON null value, so an explicit null can
    // override a default; apiState has no flag, so a null there keeps the default.
    var domainModelIsSet = false
    var orderDetailApiErrorIsSet = false
    var widgetIdWithPendingLoaderIsSet = false

    var result_apiState: AsyncOp? = null
    var result_taskId: String? = null
    var result_orderDetailsScreenData: OrderDetailsScreenData? = null
    var result_domainModel: OrderDetailDomainModel? = null
    var result_orderDetailApiError: Throwable? = null
    var result_widgetIdWithPendingLoader: String? = null
    var result_source: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result_apiState = apiStateAdapter.fromJson(reader)
        }
        1 -> {
          // A null taskId is consumed and left unset, which later counts it as missing.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result_taskId = reader.nextString()
          }
        }
        2 -> {
          result_orderDetailsScreenData = orderDetailsScreenDataAdapter.fromJson(reader)
        }
        3 -> {
          domainModelIsSet = true
          result_domainModel = domainModelAdapter.fromJson(reader)
        }
        4 -> {
          orderDetailApiErrorIsSet = true
          result_orderDetailApiError = orderDetailApiErrorAdapter.fromJson(reader)
        }
        5 -> {
          widgetIdWithPendingLoaderIsSet = true
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result_widgetIdWithPendingLoader = reader.nextString()
          }
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            result_source = reader.nextString()
          }
        }
        -1 -> {
          // Both the unknown name and its value must be consumed so the reader stays aligned on
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every missing required name is gathered before throwing, so an object lacking both taskId
    // and source reports both in one exception.
    var missingProperties: StringBuilder? = null

    if (result_taskId == null) {
      missingProperties = missingProperties.appendNullableError("taskId")
    }

    if (result_orderDetailsScreenData == null) {
      missingProperties = missingProperties.appendNullableError("orderDetailsScreenData")
    }

    if (result_source == null) {
      missingProperties = missingProperties.appendNullableError("source")
    }

    if (missingProperties != null) {
      // The reader path is appended so the error locates the bad object within the whole document.
      throw JsonDataException(missingProperties.append(" (at path ").append(reader.path).append(')')
          .toString())
    }

    // The required values are known to be non-null here because any null was reported above.
    var result = OrderDetailsModel(
        taskId = result_taskId!!,
        orderDetailsScreenData = result_orderDetailsScreenData!!,
        source = result_source!!
    )
    // Parsed optional values replace the constructor defaults only when present
    result = result.copy(
        apiState = result_apiState ?: result.apiState,
        domainModel = if (domainModelIsSet) result_domainModel else result.domainModel,
        orderDetailApiError = if (orderDetailApiErrorIsSet) result_orderDetailApiError else result.orderDetailApiError,
        widgetIdWithPendingLoader = if (widgetIdWithPendingLoaderIsSet) result_widgetIdWithPendingLoader else result.widgetIdWithPendingLoader
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: OrderDetailsModel?) {
    // A null model is written as JSON null rather than an empty object.
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Keys are written in the same order as the options list, and nullable values go through the
    // writer's own null handling.
    writer.name("apiState")
    apiStateAdapter.toJson(writer, value.apiState)
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("orderDetailsScreenData")
    orderDetailsScreenDataAdapter.toJson(writer, value.orderDetailsScreenData)
    writer.name("domainModel")
    domainModelAdapter.toJson(writer, value.domainModel)
    writer.name("orderDetailApiError")
    orderDetailApiErrorAdapter.toJson(writer, value.orderDetailApiError)
    writer.name("widgetIdWithPendingLoader")
    writer.value(value.widgetIdWithPendingLoader)
    writer.name("source")
    writer.value(value.source)
    writer.endObject()
  }
}
