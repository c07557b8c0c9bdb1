/*
 * Converts StoreScreenData to and from JSON through Moshi, handing nested location, context, task
 * session and discount to adapters fetched from the Moshi instance at construction. fromJson reads
 * all keys in one pass into locals, then checks the seven required ones together and throws a
 * single JsonDataException naming every missing field, so one bad payload reports all its gaps at
 * once. The remaining values go into the constructor, and four properties with defaults are
 * applied afterwards through copy only when their key was seen. toJson writes all sixteen keys in
 * declaration order.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.task.TaskSession
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiStoreScreenDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StoreScreenData>("KotshiJsonAdapter(StoreScreenData)") {

    private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, setOf(), "location")
    /**
     * storeScreenContext is nullable and has no IsSet flag, so it goes straight to the constructor
     * and a missing key or a JSON null both yield null.
     */
    private val storeScreenContextAdapter: JsonAdapter<StoreScreenContext?> = moshi.adapter(StoreScreenContext::class.java, setOf(), "storeScreenContext")
    private val taskSessionAdapter: JsonAdapter<TaskSession> = moshi.adapter(TaskSession::class.java, setOf(), "taskSession")
    private val udfDiscountAdapter: JsonAdapter<UDFDiscount?> = moshi.adapter(UDFDiscount::class.java, setOf(), "udfDiscount")
    /**
     * Position in this list is the branch number in fromJson's when; keep both in step when adding
     * keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dzid",
            "subTag",
            "location",
            "displayTitle",
            "storeScreenContext",
            "taskSession",
            "userId",
            "enableChangeStore",
            "fromAddMoreFlow",
            "query",
            "queryType",
            "skuMetaString",
            "source",
            "udfDiscount",
            "category",
            "categoryType")

    /**
     * A top-level JSON null is consumed and returned as null without opening an object.
     */
    override fun fromJson(reader: JsonReader): StoreScreenData? {
        if (reader.peek() == NULL) {
            return reader.nextNull()
        }
        var dzid: String? = null
        var subTag: String? = null
        var location: Location? = null
        // Each IsSet flag pairs with a property passed only through copy; the Boolean locals start
        // at false, but that value is used only once the flag is set.
        var displayTitleIsSet = false
        var displayTitle: String? = null
        var storeScreenContext: StoreScreenContext? = null
        var taskSession: TaskSession? = null
        var userId: String? = null
        var enableChangeStoreIsSet = false
        var enableChangeStore: Boolean = false
        var fromAddMoreFlowIsSet = false
        var fromAddMoreFlow: Boolean = false
        var query: String? = null
        var queryType: String? = null
        var skuMetaString: String? = null
        var source: String? = null
        var udfDiscountIsSet = false
        var udfDiscount: UDFDiscount? = null
        var category: String? = null
        var categoryType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // String keys treat a JSON null as absent: the value is skipped and the local
                    // stays null, which for required keys such as dzid later counts as missing.
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        dzid = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        subTag = reader.nextString()
                    }
                }
                2 -> {
                    location = locationAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        displayTitle = reader.nextString()
                    }
                    // Set after either branch, so unlike the booleans an explicit null for
                    // displayTitle overrides its default.
                    displayTitleIsSet = true
                }
                4 -> {
                    storeScreenContext = storeScreenContextAdapter.fromJson(reader)
                }
                5 -> {
                    taskSession = taskSessionAdapter.fromJson(reader)
                }
                6 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        userId = reader.nextString()
                    }
                }
                // For the two booleans the flag is raised only after a real value is read, so a
                // JSON null behaves like a missing key and keeps the constructor default;
                // nextBoolean throws on a non-boolean token such as a string.
                7 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        enableChangeStore = reader.nextBoolean()
                        enableChangeStoreIsSet = true
                    }
                }
                8 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        fromAddMoreFlow = reader.nextBoolean()
                        fromAddMoreFlowIsSet = true
                    }
                }
                9 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        query = reader.nextString()
                    }
                }
                10 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        queryType = reader.nextString()
                    }
                }
                11 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        skuMetaString = reader.nextString()
                    }
                }
                12 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        source = reader.nextString()
                    }
                }
                // udfDiscount likewise counts as set even when its adapter returns null.
                13 -> {
                    udfDiscount = udfDiscountAdapter.fromJson(reader)
                    udfDiscountIsSet = true
                }
                14 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        category = reader.nextString()
                    }
                }
                15 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        categoryType = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown keys are dropped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys are dzid, location, taskSession, userId, query, queryType and source; each
        // null one is appended to the same builder, which stays null while all are present.
        var exception: StringBuilder? = null
        if (dzid == null) {
            exception = exception.appendNullableError("dzid")
        }
        if (location == null) {
            exception = exception.appendNullableError("location")
        }
        if (taskSession == null) {
            exception = exception.appendNullableError("taskSession")
        }
        if (userId == null) {
            exception = exception.appendNullableError("userId")
        }
        if (query == null) {
            exception = exception.appendNullableError("query")
        }
        if (queryType == null) {
            exception = exception.appendNullableError("queryType")
        }
        if (source == null) {
            exception = exception.appendNullableError("source")
        }
        // reader.path is read after endObject, so it locates the enclosing object rather than a
        // particular field. Example: a payload with only dzid and userId reports location,
        // taskSession, query, queryType and source in one message.
        if (exception != null) {
            throw JsonDataException("$exception (at path ${reader.path})")
        } else {
            // The non-null assertions cannot fail here because the check above has already thrown
            // for every null required value.
            val _result = StoreScreenData(
                    dzid = dzid!!,
                    subTag = subTag,
                    location = location!!,
                    storeScreenContext = storeScreenContext,
                    taskSession = taskSession!!,
                    userId = userId!!,
                    query = query!!,
                    queryType = queryType!!,
                    skuMetaString = skuMetaString,
                    source = source!!,
                    category = category,
                    categoryType = categoryType
            )
            // Example: a payload with all required keys plus "enableChangeStore":true gives
            // enableChangeStore = true, while "enableChangeStore":null or no key at all keeps the
            // constructor default.
            return _result.copy(
                    displayTitle = if (displayTitleIsSet) displayTitle else _result.displayTitle,
                    enableChangeStore = if (enableChangeStoreIsSet) enableChangeStore else _result.enableChangeStore,
                    fromAddMoreFlow = if (fromAddMoreFlowIsSet) fromAddMoreFlow else _result.fromAddMoreFlow,
                    udfDiscount = if (udfDiscountIsSet) udfDiscount else _result.udfDiscount)
        }
    }

    /**
     * A null value is written as a JSON null; otherwise all sixteen keys are written even when
     * optional ones are null, leaving their omission to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: StoreScreenData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("dzid")
        writer.value(value.dzid)
        writer.name("subTag")
        writer.value(value.subTag)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("displayTitle")
        writer.value(value.displayTitle)
        writer.name("storeScreenContext")
        storeScreenContextAdapter.toJson(writer, value.storeScreenContext)
        writer.name("taskSession")
        taskSessionAdapter.toJson(writer, value.taskSession)
        writer.name("userId")
        writer.value(value.userId)
        writer.name("enableChangeStore")
        writer.value(value.enableChangeStore)
        writer.name("fromAddMoreFlow")
        writer.value(value.fromAddMoreFlow)
        writer.name("query")
        writer.value(value.query)
        writer.name("queryType")
        writer.value(value.queryType)
        writer.name("skuMetaString")
        writer.value(value.skuMetaString)
        writer.name("source")
        writer.value(value.source)
        writer.name("udfDiscount")
        udfDiscountAdapter.toJson(writer, value.udfDiscount)
        writer.name("category")
        writer.value(value.category)
        writer.name("categoryType")
        writer.value(value.categoryType)
        writer.endObject()
    }

}
