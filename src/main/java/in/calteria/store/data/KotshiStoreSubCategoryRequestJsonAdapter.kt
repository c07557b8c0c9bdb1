/*
 * Converts StoreSubCategoryRequest, which carries a string list, an optional StoreScreenContext
 * and two integers, to and from JSON through Moshi. fromJson collects the four keys in one pass,
 * then reports every missing required one in a single JsonDataException before building the
 * object; toJson writes all four keys back in the same order.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiStoreSubCategoryRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StoreSubCategoryRequest>("KotshiJsonAdapter(StoreSubCategoryRequest)") {

    private val supportedWidgetListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "supportedWidgetList")
    private val contextAdapter: JsonAdapter<StoreScreenContext?> = moshi.adapter(StoreScreenContext::class.java, setOf(), "context")
    private val options: JsonReader.Options = JsonReader.Options.of("supportedWidgetList",
            "context",
            "pageSize",
            "pageNumber")

    override fun fromJson(reader: JsonReader): StoreSubCategoryRequest? {
        if (reader.peek() == NULL) {
            return reader.nextNull()
        }
        var supportedWidgetList: List<String>? = null
        var context: StoreScreenContext? = null
        // pageSize and pageNumber are primitives, so the IsSet flags rather than null tell whether
        // a value arrived; the 0 starting values never reach the result.
        var pageSizeIsSet = false
        var pageSize: Int = 0
        var pageNumberIsSet = false
        var pageNumber: Int = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    supportedWidgetList = supportedWidgetListAdapter.fromJson(reader)
                }
                1 -> {
                    context = contextAdapter.fromJson(reader)
                }
                // A JSON null leaves the flag down, making null equivalent to a missing key;
                // nextInt throws on values that are not whole numbers, such as 2.5.
                2 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        pageSize = reader.nextInt()
                        pageSizeIsSet = true
                    }
                }
                3 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        pageNumber = reader.nextInt()
                        pageNumberIsSet = true
                    }
                }
                -1 -> {
                    // Unknown keys and their values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // supportedWidgetList, pageSize and pageNumber are required; context may be absent or
        // null.
        var exception: StringBuilder? = null
        if (supportedWidgetList == null) {
            exception = exception.appendNullableError("supportedWidgetList")
        }
        if (!pageSizeIsSet) {
            exception = exception.appendNullableError("pageSize")
        }
        if (!pageNumberIsSet) {
            exception = exception.appendNullableError("pageNumber")
        }
        // Example: {"supportedWidgetList":[],"pageSize":20} fails with a message naming
        // pageNumber; adding "pageNumber":1 builds the request with context = null.
        if (exception != null) {
            throw JsonDataException("$exception (at path ${reader.path})")
        } else {
            return StoreSubCategoryRequest(
                    supportedWidgetList = supportedWidgetList!!,
                    context = context,
                    pageSize = pageSize,
                    pageNumber = pageNumber
            )
        }
    }

    /**
     * Both integers are written as given, with no range check in either direction, and a null
     * request becomes a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: StoreSubCategoryRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("supportedWidgetList")
        supportedWidgetListAdapter.toJson(writer, value.supportedWidgetList)
        writer.name("context")
        contextAdapter.toJson(writer, value.context)
        writer.name("pageSize")
        writer.value(value.pageSize)
        writer.name("pageNumber")
        writer.value(value.pageNumber)
        writer.endObject()
    }

}
