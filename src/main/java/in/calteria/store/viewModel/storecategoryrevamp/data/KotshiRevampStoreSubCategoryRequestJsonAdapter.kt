/*
 * Converts a RevampStoreSubCategoryRequest to and from a JSON object with nine keys. The
 * widget-type list and the screen context go through Moshi adapters built once in the constructor,
 * and scalar values are read straight off the reader. fromJson first gathers each key into a
 * local. It then checks six required values and throws one JsonDataException naming every missing
 * one. Only after that does it build the object and apply the two optional values seen in the
 * input. toJson writes all nine keys in the same order as the options table, and the JSON key
 * supportedWidgetTypes maps to the property supportedWidgetList.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/** JsonAdapter for [RevampStoreSubCategoryRequest]. */


class KotshiRevampStoreSubCategoryRequestJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<RevampStoreSubCategoryRequest>("KotshiJsonAdapter(RevampStoreSubCategoryRequest)") {

    /**
     * Adapter for the List<String> behind supportedWidgetTypes; the last argument is the property
     * name Moshi uses when describing this adapter in errors.
     */
    private val supportedWidgetListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(
                              Types.newParameterizedType(List::class.java, String::class.javaObjectType),
                              setOf(),
                              "supportedWidgetList")
    private val contextAdapter: JsonAdapter<StoreScreenContext> =
            moshi.adapter(
                              StoreScreenContext::class.java,
                              setOf(),
                              "context")

    /**
     * The position of each key here is the index selectName returns, so every branch of the when
     * below is tied to this order; inserting or reordering a key shifts the meaning of each later
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "supportedWidgetTypes",
            "context",
            "pageSize",
            "pageNumber",
            "categoryType",
            "category",
            "subCategory",
            "categoryPageVersion",
            "cursor"
    )

    override fun fromJson(reader: JsonReader): RevampStoreSubCategoryRequest? {
        // A JSON null yields a null request instead of an error, before any required check runs.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<RevampStoreSubCategoryRequest>()
        }

        reader.beginObject()
        var supportedWidgetList: List<String>? = null
        var context: StoreScreenContext? = null
        // Numeric locals are boxed so "not read" can be null, but for pageSize, pageNumber,
        // categoryPageVersion and cursor the is...Set flags below are what the checks and the copy
        // rely on.
        var pageSize: Int? = null
        var pageNumber: Int? = null
        var categoryType: String? = null
        var category: String? = null
        var subCategory: String? = null
        var categoryPageVersion: Int? = null
        var cursor: String? = null
        var isPageSizeSet = false
          var isPageNumberSet = false
          var isCategoryPageVersionSet = false
          var isCursorSet = false

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    supportedWidgetList = supportedWidgetListAdapter.fromJson(reader)
                }
                1 -> {
                    context = contextAdapter.fromJson(reader)
                }
                // A null pageSize is skipped without setting its flag, so {"pageSize": null} fails
                // the required check exactly like a missing key.
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    pageSize = reader.nextInt()
                    isPageSizeSet = true
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    pageNumber = reader.nextInt()
                    isPageNumberSet = true
                }
                // A null string is skipped and leaves the local null, which the required check
                // then reports as missing.
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    categoryType = reader.nextString()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    category = reader.nextString()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    subCategory = reader.nextString()
                }
                // A null categoryPageVersion is ignored entirely and its flag stays false, so the
                // constructor's default survives the copy below.
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    }
                    categoryPageVersion = reader.nextInt()
                    isCategoryPageVersionSet = true
                }
                // Unlike the other keys, an explicit null cursor still sets its flag, so "cursor":
                // null replaces the default with null while an absent key keeps the default.
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        cursor = reader.nextString()
                    }
                    isCursorSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName consumes the key and skipValue consumes its value, which may be a
                    // whole nested object or array, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
          // Errors build up along this chain: appendNullableError returns a builder with the name
          // added, starting from null. A non-null builder at the end therefore means at least one
          // required value was absent; missing category and subCategory, for example, give one
          // message naming both.
          val _exceptionMessageBuilder: StringBuilder? = null
                    // Both names are passed because the property name and the JSON key differ for
                    // this value.
                    val exceptionMessageBuilder = if (supportedWidgetList == null) {
            _exceptionMessageBuilder.appendNullableError("supportedWidgetList", "supportedWidgetTypes")
          } else {
            _exceptionMessageBuilder
          }
            val finalExceptionMessageBuilder = if (!isPageSizeSet) {
              exceptionMessageBuilder.appendNullableError("pageSize")
            } else {
              exceptionMessageBuilder
            }
          val finalExceptionMessageBuilder1 = if (!isPageNumberSet) {
                finalExceptionMessageBuilder.appendNullableError("pageNumber")
          } else {
            finalExceptionMessageBuilder
          }
            val finalExceptionMessageBuilder2 = if (categoryType == null) {
              finalExceptionMessageBuilder1.appendNullableError("categoryType")
            } else {
              finalExceptionMessageBuilder1
            }
            val finalExceptionMessageBuilder3 = if (category == null) {
              finalExceptionMessageBuilder2.appendNullableError("category")
            } else {
                finalExceptionMessageBuilder2
            }
            val finalExceptionMessageBuilder4 = if (subCategory == null) {
                finalExceptionMessageBuilder3.appendNullableError("subCategory")
            } else {
                finalExceptionMessageBuilder3
            }
            // The path is taken after endObject, so it points at this request object rather than
            // at one of its keys.
            if(finalExceptionMessageBuilder4 != null){
                val finalExceptionMessageBuilder5 = finalExceptionMessageBuilder4
                finalExceptionMessageBuilder5.append(" (at path ").append(reader.getPath()).append(')')
                throw JsonDataException(finalExceptionMessageBuilder5.toString())
            }
             // These !! casts cannot fail, since any null among them was reported and thrown
             // above; categoryPageVersion and cursor are left to the constructor's defaults here.
             val result = RevampStoreSubCategoryRequest(
                supportedWidgetList = supportedWidgetList!!,
                context = context,
                pageSize = pageSize!!,
                pageNumber = pageNumber!!,
                categoryType = categoryType!!,
                category = category!!,
                subCategory = subCategory!!)
            // copy replaces only the optional values actually read; input with categoryPageVersion
            // 3 and no cursor gives categoryPageVersion 3 and the default cursor.
            return result.copy(
            categoryPageVersion = if (isCategoryPageVersionSet) categoryPageVersion!! else result.categoryPageVersion,
            cursor = if (isCursorSet) cursor else result.cursor)
    }

    /**
     * Writes every key, the two optional ones included, in options order, delegating the list and
     * context to the same adapters used for reading.
     */
    override fun toJson(writer: JsonWriter, value: RevampStoreSubCategoryRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("supportedWidgetTypes")
        supportedWidgetListAdapter.toJson(writer, value.supportedWidgetList)
        writer.name("context")
        contextAdapter.toJson(writer, value.context)
        writer.name("pageSize")
        writer.value(value.pageSize)
        writer.name("pageNumber")
        writer.value(value.pageNumber)
        writer.name("categoryType")
        writer.value(value.categoryType)
        writer.name("category")
        writer.value(value.category)
        writer.name("subCategory")
        writer.value(value.subCategory)
        writer.name("categoryPageVersion")
        writer.value(value.categoryPageVersion)
        writer.name("cursor")
        writer.value(value.cursor)
        writer.endObject()
    }
}
