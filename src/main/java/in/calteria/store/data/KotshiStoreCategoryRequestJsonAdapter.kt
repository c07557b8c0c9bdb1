/*
 * Converts StoreCategoryRequest objects to and from JSON with Moshi, reading the screenContext
 * property from the key "context" and delegating it and location to nested adapters. fromJson
 * gathers values key by key and rejects input lacking viewAll or location with one combined error.
 * It then builds the request from context, taskId, viewAll and location, and copies in
 * subCategory, categoryType and taskReferenceId only when their keys were seen. toJson writes all
 * seven properties under the same keys.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoreCategoryRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StoreCategoryRequest>("KotshiJsonAdapter(StoreCategoryRequest)") {
  private val screenContextAdapter: JsonAdapter<StoreScreenContext> = moshi.adapter(StoreScreenContext::class.java, setOf(), "screenContext")

  private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, setOf(), "location")

  /**
   * Positions here drive the when branches: "context" is 0 and fills screenContext, and
   * "taskReferenceId" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("context", "taskId", "viewAll", "location", "subCategory", "categoryType", "taskReferenceId")

  override fun fromJson(reader: JsonReader): StoreCategoryRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()

    var viewAllPresent: Boolean = false
    var subCategoryPresent: Boolean = false
    var categoryTypePresent: Boolean = false
    var taskReferenceIdPresent: Boolean = false

    var context_: StoreScreenContext? = null
    var taskId_: String? = null
    // false is only a placeholder. The request is never built unless viewAllPresent is true, so
    // this starting value never reaches the result.
    var viewAll_: Boolean = false
    var location_: Location? = null
    var subCategory_: String? = null
    var categoryType_: String? = null
    var taskReferenceId_: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // context and taskId have no flag and go straight into the constructor, so absent values
          // become null rather than any class default.
          context_ = screenContextAdapter.fromJson(reader)
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            taskId_ = reader.nextString()
          }
        }
        2 -> {
          // A null viewAll counts as missing
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            viewAll_ = reader.nextBoolean()
            // Unlike the string keys, the flag is set only after a real boolean has been read.
            viewAllPresent = true
          }
        }
        3 -> {
          location_ = locationAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            subCategory_ = reader.nextString()
          }
          // An explicit null still marks subCategory present, so the copy below replaces the class
          // default with null.
          subCategoryPresent = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            categoryType_ = reader.nextString()
          }
          categoryTypePresent = true
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            taskReferenceId_ = reader.nextString()
          }
          taskReferenceIdPresent = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Collect missing required properties into one error message
    var errorBuilder: StringBuilder? = if (!viewAllPresent) {
      null.appendNullableError("viewAll")
    }
    else {
      null
    }
    // Both checks feed the same builder. Input missing both viewAll and location therefore reports
    // both names in one JsonDataException instead of stopping at the first.
    if (location_ == null) {
      errorBuilder = errorBuilder.appendNullableError("location")
    }
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }

    var result = StoreCategoryRequest(
      screenContext = context_,
      taskId = taskId_,
      viewAll = viewAll_,
      location = location_!!)

    // Only keys seen in the JSON override the defaults the constructor assigned. For example,
    // input without "categoryType" keeps the class's default categoryType.
    return result.copy(subCategory = if (subCategoryPresent) subCategory_ else result.subCategory,
      categoryType = if (categoryTypePresent) categoryType_ else result.categoryType,
      taskReferenceId = if (taskReferenceIdPresent) taskReferenceId_ else result.taskReferenceId)
  }

  override fun toJson(writer: JsonWriter, value: StoreCategoryRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("context")
    screenContextAdapter.toJson(writer, value.screenContext)

    writer.name("taskId")
    writer.value(value.taskId)

    writer.name("viewAll")
    writer.value(value.viewAll)

    writer.name("location")
    locationAdapter.toJson(writer, value.location)

    writer.name("subCategory")
    writer.value(value.subCategory)

    writer.name("categoryType")
    writer.value(value.categoryType)

    writer.name("taskReferenceId")
    writer.value(value.taskReferenceId)

    writer.endObject()
  }
}
