/*
 * Converts OrderListing to and from a JSON object of 32 keys. Nested lists, schedule, invoice,
 * conversation, event map and pillion state go to adapters from the Moshi instance, and plain
 * strings, numbers and booleans are read directly. fromJson stores each value in a local, checks
 * the required properties, builds OrderListing and then copies in the defaulted values whose keys
 * were present. Each property is required, nullable and passed as read, or kept at a constructor
 * default unless its key appears. toJson writes every key in the order the reader lists them.
 */
package `in`.calteria.revampedorderlisting.data.local

import com.calteria.dataclasses.PillionDisplayState
import com.calteria.pojo.ConvData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation
import `in`.calteria.revampedorderlisting.data.remote.PaymentInvoice
import `in`.calteria.revampedorderlisting.data.remote.ScheduleInfoData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class KotshiOrderListingJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<OrderListing>("KotshiJsonAdapter(OrderListing)")
    {
  /**
   * The pickup and drop lists share one element type, but each has its own adapter. Both are
   * resolved once when this adapter is built and are used by fromJson and toJson.
   */
  private val pickupLocationsAdapter: JsonAdapter<List<ListingLocation>> = moshi.adapter(Types.newParameterizedType(List::class.java, ListingLocation::class.java), setOf(), "pickupLocations")

  private val dropLocationsAdapter: JsonAdapter<List<ListingLocation>> = moshi.adapter(Types.newParameterizedType(List::class.java, ListingLocation::class.java), setOf(), "dropLocations")

  private val scheduleInfoDataAdapter: JsonAdapter<ScheduleInfoData> = moshi.adapter(ScheduleInfoData::class.java, setOf(), "scheduleInfoData")

  private val invoiceAdapter: JsonAdapter<PaymentInvoice> = moshi.adapter(PaymentInvoice::class.java, setOf(), "invoice")

  private val partnerConversationAdapter: JsonAdapter<ConvData> = moshi.adapter(ConvData::class.java, setOf(), "partnerConversation")

  /**
   * eventMeta is a JSON object of string keys to string values. It is optional, so an absent key
   * reaches the constructor as null.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  /**
   * The adapter type is nullable, and an absent pillionDisplayState key leaves the value null for
   * the constructor.
   */
  private val pillionDisplayStateAdapter: JsonAdapter<PillionDisplayState?> = moshi.adapter(PillionDisplayState::class.java, setOf(), "pillionDisplayState")



  /**
   * selectName returns a key's index in this list, and the when in fromJson switches on that
   * index: 0 is taskId, 17 is unreadCount and 31 is loaderShown. Adding, removing or reordering a
   * name shifts every later index, and those branches must be changed to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("taskId",
      "iconUrl",
      "orderTitle",
      "createdAt",
      "pickupLocations",
      "dropLocations",
      "tag",
      "subTag",
      "isPillionTask",
      "state",
      "activeScreen",
      "scheduleInfoData",
      "itemList",
      "itemCount",
      "paymentStatus",
      "invoice",
      "partnerConversationId",
      "unreadCount",
      "lastMessage",
      "lastMessageTime",
      "partnerConversation",
      "merchantAwaitingConfirmationPending",
      "merchantAwaitingConfirmationUrl",
      "ratingExpiryTime",
      "runnerId",
      "canReorder",
      "eventMeta",
      "version",
      "searchString",
      "nextPage",
      "pillionDisplayState",
      "loaderShown")

  /**
   * Reads one OrderListing, or returns null for a JSON null. Keys may come in any order, and a
   * duplicate key overwrites the earlier value. For values read directly, a later null is skipped
   * and leaves the earlier value in place. Missing required properties are gathered and reported
   * together after the object ends.
   */
  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): OrderListing? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<OrderListing>()
    // Each _has_ flag records that a key was seen. For temp_ locals, the flag decides in the final
    // copy whether the JSON value replaces the constructor default. For locals ending in an
    // underscore, it marks that a required value was actually read.
    var _has_iconUrl: Boolean = false
    var temp_iconUrl: String? = null
    var _has_unreadCount: Boolean = false
    // Starts at 0 only so that a non-null Int can be declared; the value is used only when
    // _has_unreadCount is true.
    var temp_unreadCount: Int = 0
    var _has_lastMessage: Boolean = false
    var temp_lastMessage: String? = null
    var _has_lastMessageTime: Boolean = false
    var temp_lastMessageTime: Long? = null
    var _has_merchantAwaitingConfirmationPending: Boolean = false
    var merchantAwaitingConfirmationPending_: Boolean? = null
    var _has_canReorder: Boolean = false
    var canReorder_: Boolean? = null
    var _has_version: Boolean = false
    var version_: Int? = null
    var _has_nextPage: Boolean = false
    var temp_nextPage: String? = null
    var _has_loaderShown: Boolean = false
    var temp_loaderShown: Boolean = false
    // If one of these is still null after the loop, its key was absent or null. For required
    // properties that is an error; for optional ones, the null goes to the constructor.
    var taskId: String? = null
    var orderTitle: String? = null
    var _has_createdAt: Boolean = false
    var createdAt: Long? = null
    var pickupLocations: List<ListingLocation>? = null
    var dropLocations: List<ListingLocation>? = null
    var tag: String? = null
    var subTag: String? = null
    var _has_isPillionTask: Boolean = false
    var isPillionTask_: Boolean? = null
    var state: String? = null
    var activeScreen: String? = null
    var scheduleInfoData: ScheduleInfoData? = null
    var itemList: String? = null
    var itemCount: Int? = null
    var paymentStatus: String? = null
    var invoice: PaymentInvoice? = null
    var partnerConversationId: String? = null
    var partnerConversation: ConvData? = null
    var merchantAwaitingConfirmationUrl: String? = null
    var ratingExpiryTime: Long? = null
    var runnerId: String? = null
    var eventMeta: Map<String, String>? = null
    var searchString: String? = null
    var pillionDisplayState: PillionDisplayState? = null
    // beginObject makes the reader throw if the value is not a JSON object, for example an array.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required string. An explicit null is skipped, so taskId stays null unless an earlier
        // duplicate key gave it a value, and it is then reported as missing.
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            taskId = reader.nextString()
          }
        }
        // The flag is set even for a null value: {"iconUrl": null} yields iconUrl null, while an
        // object with no iconUrl key keeps the constructor default.
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            temp_iconUrl = reader.nextString()
          }
          _has_iconUrl = true
          continue
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            orderTitle = reader.nextString()
          }
        }
        // The flag is set only when a number is read, so "createdAt": null counts as missing and
        // fails the required check. nextLong makes the reader throw if the value cannot be
        // represented exactly as a Long.
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            createdAt = reader.nextLong()
            _has_createdAt = true
          }
        }
        // The list adapter reads the whole array, including each ListingLocation. If it returns
        // null, pickupLocations stays null and is reported as missing.
        4 -> pickupLocations = pickupLocationsAdapter.fromJson(reader)
        5 -> dropLocations = dropLocationsAdapter.fromJson(reader)
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tag = reader.nextString()
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subTag = reader.nextString()
          }
        }
        // Follows the same rule as createdAt: only a real boolean marks isPillionTask as present.
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isPillionTask_ = reader.nextBoolean()
            _has_isPillionTask = true
          }
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            state = reader.nextString()
          }
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            activeScreen = reader.nextString()
          }
        }
        // If the key is absent, null is passed to the constructor for scheduleInfoData rather than
        // any default the constructor may declare.
        11 -> scheduleInfoData = scheduleInfoDataAdapter.fromJson(reader)
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            itemList = reader.nextString()
          }
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt makes the reader throw for a number that is not an exact Int, for example
            // 2.5 or 3000000000.
            itemCount = reader.nextInt()
          }
        }
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            paymentStatus = reader.nextString()
          }
        }
        15 -> invoice = invoiceAdapter.fromJson(reader)
        16 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            partnerConversationId = reader.nextString()
          }
        }
        // Unlike lastMessage, the flag is set only for a non-null value, so "unreadCount": null
        // keeps the constructor default instead of overwriting it.
        17 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            temp_unreadCount = reader.nextInt()
            _has_unreadCount = true
          }
        }
        // Nullable with a default: an explicit null replaces the default with null.
        // lastMessageTime and nextPage below follow the same rule.
        18 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            temp_lastMessage = reader.nextString()
          }
          _has_lastMessage = true
          continue
        }
        19 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            temp_lastMessageTime = reader.nextLong()
          }
          _has_lastMessageTime = true
          continue
        }
        // Required object: partnerConversation must be present and read as non-null, or it is
        // reported as missing.
        20 -> partnerConversation = partnerConversationAdapter.fromJson(reader)
        // merchantAwaitingConfirmationPending, canReorder and version follow the createdAt rule:
        // only a non-null value counts as present.
        21 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            merchantAwaitingConfirmationPending_ = reader.nextBoolean()
            _has_merchantAwaitingConfirmationPending = true
          }
        }
        22 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            merchantAwaitingConfirmationUrl = reader.nextString()
          }
        }
        23 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ratingExpiryTime = reader.nextLong()
          }
        }
        24 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            runnerId = reader.nextString()
          }
        }
        25 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            canReorder_ = reader.nextBoolean()
            _has_canReorder = true
          }
        }
        26 -> eventMeta = eventMetaAdapter.fromJson(reader)
        27 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            version_ = reader.nextInt()
            _has_version = true
          }
        }
        28 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            searchString = reader.nextString()
          }
        }
        29 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            temp_nextPage = reader.nextString()
          }
          _has_nextPage = true
          continue
        }
        30 -> pillionDisplayState = pillionDisplayStateAdapter.fromJson(reader)
        // Follows the unreadCount rule: a null loaderShown is skipped and keeps the default.
        31 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            temp_loaderShown = reader.nextBoolean()
            _has_loaderShown = true
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so reader.path in the error below points past this
    // object rather than at a specific key.
    reader.endObject()
    // Every missing required property is appended before anything is thrown, so one error lists
    // them all. For example, an object lacking taskId and version throws a single
    // JsonDataException that names both, followed by the reader's path.
    var exception: StringBuilder? = null
    if (taskId == null) exception = exception.appendNullableError("taskId")
    if (orderTitle == null) exception = exception.appendNullableError("orderTitle")
    if (!_has_createdAt) exception = exception.appendNullableError("createdAt")
    if (pickupLocations == null) exception = exception.appendNullableError("pickupLocations")
    if (dropLocations == null) exception = exception.appendNullableError("dropLocations")
    if (tag == null) exception = exception.appendNullableError("tag")
    if (subTag == null) exception = exception.appendNullableError("subTag")
    if (!_has_isPillionTask) exception = exception.appendNullableError("isPillionTask")
    if (state == null) exception = exception.appendNullableError("state")
    if (activeScreen == null) exception = exception.appendNullableError("activeScreen")
    if (paymentStatus == null) exception = exception.appendNullableError("paymentStatus")
    if (invoice == null) exception = exception.appendNullableError("invoice")
    if (partnerConversationId == null) exception = exception.appendNullableError("partnerConversationId")
    if (partnerConversation == null) exception = exception.appendNullableError("partnerConversation")
    if (!_has_merchantAwaitingConfirmationPending) exception = exception.appendNullableError("merchantAwaitingConfirmationPending")
    if (!_has_canReorder) exception = exception.appendNullableError("canReorder")
    if (!_has_version) exception = exception.appendNullableError("version")
    if (searchString == null) exception = exception.appendNullableError("searchString")
    if (exception != null) throw JsonDataException("$exception (at path ${reader.path})")
    // Each value unwrapped here passed a null or flag check above, so the !! only converts it to
    // the non-null type.
    val result_taskId = taskId!!
    val result_orderTitle = orderTitle!!
    val result_createdAt = if (_has_createdAt) {
      createdAt as Long
    } else {
      0L
    }
    val result_pickupLocations = pickupLocations!!
    val result_dropLocations = dropLocations!!
    val result_tag = tag!!
    val result_subTag = subTag!!
    val result_isPillionTask = isPillionTask_!!
    val result_state = state!!
    val result_activeScreen = activeScreen!!
    val result_paymentStatus = paymentStatus!!
    val result_invoice = invoice!!
    val result_partnerConversationId = partnerConversationId!!
    val result_partnerConversation = partnerConversation!!
    val result_merchantAwaitingConfirmationPending = merchantAwaitingConfirmationPending_!!
    val result_canReorder = canReorder_!!
    val result_version = version_!!
    val result_searchString = searchString!!
    // The constructor gets the required values, then the optional nullable ones exactly as read.
    // The copy below then applies the six defaulted properties. For example, with {"iconUrl":
    // null} and no unreadCount key, iconUrl becomes null while unreadCount keeps the default.
    val result: OrderListing = OrderListing(
      taskId = result_taskId,
      orderTitle = result_orderTitle,
      createdAt = result_createdAt,
      pickupLocations = result_pickupLocations,
      dropLocations = result_dropLocations,
      tag = result_tag,
      subTag = result_subTag,
      isPillionTask = result_isPillionTask,
      state = result_state,
      activeScreen = result_activeScreen,
      scheduleInfoData = scheduleInfoData,
      itemList = itemList,
      itemCount = itemCount,
      paymentStatus = result_paymentStatus,
      invoice = result_invoice,
      partnerConversationId = result_partnerConversationId,
      partnerConversation = result_partnerConversation,
      merchantAwaitingConfirmationPending = result_merchantAwaitingConfirmationPending,
      merchantAwaitingConfirmationUrl = merchantAwaitingConfirmationUrl,
      ratingExpiryTime = ratingExpiryTime,
      runnerId = runnerId,
      canReorder = result_canReorder,
      eventMeta = eventMeta,
      version = result_version,
      searchString = result_searchString,
      pillionDisplayState = pillionDisplayState
    )
    // Keys that were absent keep the constructor's default values
    return result.copy(
      iconUrl = if (_has_iconUrl) { temp_iconUrl } else { result.iconUrl },
      unreadCount = if (_has_unreadCount) { temp_unreadCount } else { result.unreadCount },
      lastMessage = if (_has_lastMessage) { temp_lastMessage } else { result.lastMessage },
      lastMessageTime = if (_has_lastMessageTime) { temp_lastMessageTime } else { result.lastMessageTime },
      nextPage = if (_has_nextPage) { temp_nextPage } else { result.nextPage },
      loaderShown = if (_has_loaderShown) { temp_loaderShown } else { result.loaderShown }
    )

  }

  /**
   * Writes all 32 keys in the options order, using the same nested adapters as fromJson. Nullable
   * values go through writer.value or their adapter, so whether a null key appears in the output
   * depends on the writer's null handling.
   */
  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value: OrderListing?) {
    if (value == null) { writer.nullValue(); return }
    writer.beginObject()
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("iconUrl")
    writer.value(value.iconUrl)
    writer.name("orderTitle")
    writer.value(value.orderTitle)
    writer.name("createdAt")
    writer.value(value.createdAt)
    writer.name("pickupLocations")
    pickupLocationsAdapter.toJson(writer, value.pickupLocations)
    writer.name("dropLocations")
    dropLocationsAdapter.toJson(writer, value.dropLocations)
    writer.name("tag")
    writer.value(value.tag)
    writer.name("subTag")
    writer.value(value.subTag)
    writer.name("isPillionTask")
    writer.value(value.isPillionTask)
    writer.name("state")
    writer.value(value.state)
    writer.name("activeScreen")
    writer.value(value.activeScreen)
    writer.name("scheduleInfoData")
    scheduleInfoDataAdapter.toJson(writer, value.scheduleInfoData)
    writer.name("itemList")
    writer.value(value.itemList)
    writer.name("itemCount")
    writer.value(value.itemCount)
    writer.name("paymentStatus")
    writer.value(value.paymentStatus)
    writer.name("invoice")
    invoiceAdapter.toJson(writer, value.invoice)
    writer.name("partnerConversationId")
    writer.value(value.partnerConversationId)
    writer.name("unreadCount")
    writer.value(value.unreadCount)
    writer.name("lastMessage")
    writer.value(value.lastMessage)
    writer.name("lastMessageTime")
    writer.value(value.lastMessageTime)
    writer.name("partnerConversation")
    partnerConversationAdapter.toJson(writer, value.partnerConversation)
    writer.name("merchantAwaitingConfirmationPending")
    writer.value(value.merchantAwaitingConfirmationPending)
    writer.name("merchantAwaitingConfirmationUrl")
    writer.value(value.merchantAwaitingConfirmationUrl)
    writer.name("ratingExpiryTime")
    writer.value(value.ratingExpiryTime)
    writer.name("runnerId")
    writer.value(value.runnerId)
    writer.name("canReorder")
    writer.value(value.canReorder)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.name("version")
    writer.value(value.version)
    writer.name("searchString")
    writer.value(value.searchString)
    writer.name("nextPage")
    writer.value(value.nextPage)
    writer.name("pillionDisplayState")
    pillionDisplayStateAdapter.toJson(writer, value.pillionDisplayState)
    writer.name("loaderShown")
    writer.value(value.loaderShown)
    writer.endObject()

  }
}
