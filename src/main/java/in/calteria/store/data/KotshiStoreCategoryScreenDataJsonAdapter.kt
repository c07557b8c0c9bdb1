/*
 * Converts StoreCategoryScreenData to and from JSON with Moshi, on top of Kotshi's
 * NamedJsonAdapter base. Nested and map-typed properties go through adapters fetched from the
 * Moshi instance once, at construction. Other values are written and read directly. fromJson reads
 * each known key into a local, and uses _set_ flags to mark which optional values appeared. It
 * then reports every missing required value in one JsonDataException. Finally it builds the object
 * twice, so that constructor defaults fill in whatever the JSON did not supply.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.task.TaskSession
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiStoreCategoryScreenDataJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<StoreCategoryScreenData>("KotshiJsonAdapter(StoreCategoryScreenData)") {
  private val taskSessionAdapter: JsonAdapter<TaskSession> =
      moshi.adapter(TaskSession::class.java, setOf(), "taskSession")

  private val screenContextAdapter: JsonAdapter<StoreScreenContext?> =
      moshi.adapter(StoreScreenContext::class.java, setOf(), "screenContext")

  private val storeBundleAdapter: JsonAdapter<StoreBundle?> =
      moshi.adapter(StoreBundle::class.java, setOf(), "storeBundle")

  private val udfDiscountAdapter: JsonAdapter<UDFDiscount?> =
      moshi.adapter(UDFDiscount::class.java, setOf(), "udfDiscount")

  private val locationAdapter: JsonAdapter<Location?> =
      moshi.adapter(Location::class.java, setOf(), "location")

  /**
   * A class literal cannot carry type arguments, so the Map<String, String> type is built with
   * Types.newParameterizedType; every value in that JSON object must be a string.
   */
  private val analyticsEventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String,
        String>?>(Types.newParameterizedType(MutableMap::class.java, String::class.java,
          String::class.java), setOf(), "analyticsEventMeta")

  /**
   * selectName returns a position in this list, so the when branches 0 to 19 in fromJson depend on
   * this exact order; inserting a name in the middle shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dzid",
      "category",
      "taskSession",
      "screenContext",
      "source",
      "fromSearch",
      "noPagination",
      "subCategory",
      "showVne",
      "vegFilterEnabled",
      "storeBundle",
      "fromAddMoreFlow",
      "searchHint",
      "viewAll",
      "udfDiscount",
      "hasThumbnails",
      "location",
      "categoryType",
      "fromStorePage",
      "analyticsEventMeta")

  /**
   * Writes all twenty keys in the same order as options; nested values such as screenContext and
   * storeBundle are handed to their field adapters, which also receive null values.
   */
  override fun toJson(writer: JsonWriter, value: StoreCategoryScreenData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("dzid")
    writer.value(value.dzid)
    writer.name("category")
    writer.value(value.category)
    writer.name("taskSession")
    taskSessionAdapter.toJson(writer, value.taskSession)
    writer.name("screenContext")
    screenContextAdapter.toJson(writer, value.screenContext)
    writer.name("source")
    writer.value(value.source)
    writer.name("fromSearch")
    writer.value(value.fromSearch)
    writer.name("noPagination")
    writer.value(value.noPagination)
    writer.name("subCategory")
    writer.value(value.subCategory)
    writer.name("showVne")
    writer.value(value.showVne)
    writer.name("vegFilterEnabled")
    writer.value(value.vegFilterEnabled)
    writer.name("storeBundle")
    storeBundleAdapter.toJson(writer, value.storeBundle)
    writer.name("fromAddMoreFlow")
    writer.value(value.fromAddMoreFlow)
    writer.name("searchHint")
    writer.value(value.searchHint)
    writer.name("viewAll")
    writer.value(value.viewAll)
    writer.name("udfDiscount")
    udfDiscountAdapter.toJson(writer, value.udfDiscount)
    writer.name("hasThumbnails")
    writer.value(value.hasThumbnails)
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("categoryType")
    writer.value(value.categoryType)
    writer.name("fromStorePage")
    writer.value(value.fromStorePage)
    writer.name("analyticsEventMeta")
    analyticsEventMetaAdapter.toJson(writer, value.analyticsEventMeta)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StoreCategoryScreenData? {
    // A JSON null in place of the whole object gives a null result rather than an error, and
    // nextNull consumes the token.
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    // _builder stays null until a required value turns out to be missing, so a non-null builder
    // after parsing is the only signal to throw.
    var _builder: StringBuilder? = null
    var dzid: String? = null
    var category: String? = null
    var taskSession: TaskSession? = null
    var screenContext: StoreScreenContext? = null
    var source: String? = null
    // A false or null local cannot tell an absent key from an explicit value, so each _set_ flag
    // records that the JSON supplied a value that should replace the constructor default.
    var _set_fromSearch = 0
    var fromSearch = false
    var _set_noPagination = 0
    var noPagination = false
    var _set_subCategory = 0
    var subCategory: String? = null
    var _set_showVne = 0
    var showVne = false
    var _set_vegFilterEnabled = 0
    var vegFilterEnabled = false
    var storeBundle: StoreBundle? = null
    var _set_fromAddMoreFlow = 0
    var fromAddMoreFlow = false
    var _set_searchHint = 0
    var searchHint: String? = null
    var _set_viewAll = 0
    var viewAll = false
    var _set_udfDiscount = 0
    var udfDiscount: UDFDiscount? = null
    var _set_hasThumbnails = 0
    var hasThumbnails = false
    var location: Location? = null
    var _set_categoryType = 0
    var categoryType: String? = null
    var _set_fromStorePage = 0
    var fromStorePage = false
    var analyticsEventMeta: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for dzid, category or source is skipped and leaves the local null, so
        // the required check later reports it exactly like an absent key.
        0 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else dzid = reader.nextString()
        1 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else category = reader.nextString()
        2 -> taskSession = taskSessionAdapter.fromJson(reader)
        3 -> screenContext = screenContextAdapter.fromJson(reader)
        4 -> if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else source = reader.nextString()
        // The flag is set only when a real boolean is read, so null keeps the default; with a
        // duplicate key, {"fromSearch":true,"fromSearch":null} still yields true.
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            fromSearch = reader.nextBoolean()
            _set_fromSearch = 1
          }
        }
        6 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            noPagination = reader.nextBoolean()
            _set_noPagination = 1
          }
        }
        // Unlike the boolean branches, this flag is set even when the value is null, so
        // "subCategory": null produces null instead of the constructor default; searchHint and
        // categoryType behave the same way.
        7 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else subCategory = reader.nextString()
          _set_subCategory = 1
        }
        8 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            showVne = reader.nextBoolean()
            _set_showVne = 1
          }
        }
        9 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            vegFilterEnabled = reader.nextBoolean()
            _set_vegFilterEnabled = 1
          }
        }
        10 -> storeBundle = storeBundleAdapter.fromJson(reader)
        11 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            fromAddMoreFlow = reader.nextBoolean()
            _set_fromAddMoreFlow = 1
          }
        }
        12 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else searchHint = reader.nextString()
          _set_searchHint = 1
        }
        13 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            viewAll = reader.nextBoolean()
            _set_viewAll = 1
          }
        }
        // The flag is set whenever the key is present, so whatever the adapter returns, null
        // included, replaces the constructor default.
        14 -> {
          udfDiscount = udfDiscountAdapter.fromJson(reader)
          _set_udfDiscount = 1
        }
        15 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            hasThumbnails = reader.nextBoolean()
            _set_hasThumbnails = 1
          }
        }
        // location has no flag: only a non-null result replaces the default, so a null and an
        // absent key both end up with the default.
        16 -> location = locationAdapter.fromJson(reader)
        17 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else categoryType = reader.nextString()
          _set_categoryType = 1
        }
        18 -> {
          if (reader.peek() === JsonReader.Token.NULL) reader.skipValue() else {
            fromStorePage = reader.nextBoolean()
            _set_fromStorePage = 1
          }
        }
        19 -> analyticsEventMeta = analyticsEventMetaAdapter.fromJson(reader)
        -1 -> {
          // Keys not in options are skipped together with their values, so extra fields in the
          // payload do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required checks run only after the whole object is consumed, so every missing name lands
    // in one message; for example, a payload without dzid and source raises a single exception
    // naming both.
    if (dzid == null) {
      _builder = _builder.appendNullableError("dzid")
    }
    if (category == null) {
      _builder = _builder.appendNullableError("category")
    }
    if (taskSession == null) {
      _builder = _builder.appendNullableError("taskSession")
    }
    if (source == null) {
      _builder = _builder.appendNullableError("source")
    }
    if (storeBundle == null) {
      _builder = _builder.appendNullableError("storeBundle")
    }
    // viewAll is a primitive and is checked through its flag; an explicit null never sets the
    // flag, so it fails just as an absent key does.
    if (_set_viewAll == 0) {
      _builder = _builder.appendNullableError("viewAll")
    }
    if (_builder != null) {
      // reader.path is read after endObject, so the reported path points at this object's
      // position, not at a field inside it.
      throw JsonDataException(_builder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Build with the constructor defaults first, then take over only the optional values found in the JSON.
    val defaultImpl: StoreCategoryScreenData = StoreCategoryScreenData(dzid = dzid!!,
        category = category!!,
        taskSession = taskSession!!,
        screenContext = screenContext,
        source = source!!,
        storeBundle = storeBundle!!,
        viewAll = viewAll,
        analyticsEventMeta = analyticsEventMeta)
    // Required values, screenContext, storeBundle, viewAll and analyticsEventMeta come straight
    // from the first instance. Each flagged field takes the parsed value only when its flag is
    // set, so a payload with no "showVne" key keeps whatever default the constructor gave.
    return StoreCategoryScreenData(dzid = defaultImpl.dzid,
        category = defaultImpl.category,
        taskSession = defaultImpl.taskSession,
        screenContext = defaultImpl.screenContext,
        source = defaultImpl.source,
        fromSearch = if (_set_fromSearch == 0) defaultImpl.fromSearch else fromSearch,
        noPagination = if (_set_noPagination == 0) defaultImpl.noPagination else noPagination,
        subCategory = if (_set_subCategory == 0) defaultImpl.subCategory else subCategory,
        showVne = if (_set_showVne == 0) defaultImpl.showVne else showVne,
        vegFilterEnabled = if (_set_vegFilterEnabled == 0) defaultImpl.vegFilterEnabled else vegFilterEnabled,
        storeBundle = defaultImpl.storeBundle,
        fromAddMoreFlow = if (_set_fromAddMoreFlow == 0) defaultImpl.fromAddMoreFlow else fromAddMoreFlow,
        searchHint = if (_set_searchHint == 0) defaultImpl.searchHint else searchHint,
        viewAll = viewAll,
        udfDiscount = if (_set_udfDiscount != 0) udfDiscount else defaultImpl.udfDiscount,
        hasThumbnails = if (_set_hasThumbnails == 0) defaultImpl.hasThumbnails else hasThumbnails,
        location = if (location != null) location else defaultImpl.location,
        categoryType = if (_set_categoryType == 0) defaultImpl.categoryType else categoryType,
        fromStorePage = if (_set_fromStorePage == 0) defaultImpl.fromStorePage else fromStorePage,
        analyticsEventMeta = defaultImpl.analyticsEventMeta)
  }
}
