/*
 * Converts a RevampStoreCategoryRequest to and from JSON. fromJson reads the "context" key into
 * the screenContext property and requires categoryType and location. It then rebuilds the object
 * in two copy steps, so subCategory and taskReferenceId keep their constructor defaults unless
 * their keys appear. toJson writes all six members under the same JSON names.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** [KotshiJsonAdapter] for [RevampStoreCategoryRequest]. */
internal class KotshiRevampStoreCategoryRequestJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RevampStoreCategoryRequest>("KotshiJsonAdapter(RevampStoreCategoryRequest)") {
  private val screenContextAdapter: JsonAdapter<StoreScreenContext> =
      moshi.adapter(StoreScreenContext::class.java, setOf(), "screenContext")

  private val locationAdapter: JsonAdapter<Location> =
      moshi.adapter(Location::class.java, setOf(), "location")

  /**
   * Index 0 is "context" even though the property is screenContext; the branch numbers in fromJson
   * follow this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("context", "taskId", "categoryType", "location", "subCategory",
          "taskReferenceId")

  override fun fromJson(reader: JsonReader): RevampStoreCategoryRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<RevampStoreCategoryRequest>()
    }
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var screenContext: StoreScreenContext? = null
    var taskId: String? = null
    var categoryType: String? = null
    var location: Location? = null
    // These flags tell an absent key from an explicit null: both leave the local null, but only a
    // present key triggers the copy below.
    var subCategorySet = false
    var subCategory: String? = null
    var taskReferenceIdSet = false
    var taskReferenceId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> screenContext = screenContextAdapter.fromJson(reader)
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          taskId = reader.nextString()
        }
        2 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          categoryType = reader.nextString()
        }
        3 -> location = locationAdapter.fromJson(reader)
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subCategory = reader.nextString()
          }
          // The flag is set even when the value was null, so "subCategory": null overrides any
          // default with null.
          subCategorySet = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            taskReferenceId = reader.nextString()
          }
          taskReferenceIdSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run before the throw, so a payload missing categoryType and location reports
    // both names in one exception message.
    if (categoryType == null) {
      _errorBuilder = _errorBuilder.appendNullableError("categoryType")
    }
    if (location == null) {
      _errorBuilder = _errorBuilder.appendNullableError("location")
    }
    if (_errorBuilder != null) {
      throw JsonDataException("$_errorBuilder (at path ${reader.path})")}
    // screenContext and taskId are passed by position, so they must stay the first two constructor
    // parameters, in this order.
    return RevampStoreCategoryRequest(screenContext, taskId, categoryType = categoryType!!,
        location = location!!).let {
      // For example, {"categoryType":"x","location":{...},"taskReferenceId":null} skips this copy
      // and applies the next one, giving taskReferenceId = null while subCategory keeps its
      // default.
      if (subCategorySet) {
        it.copy(subCategory = subCategory)
      } else
        it
    }.let {
      if (taskReferenceIdSet) it.copy(taskReferenceId = taskReferenceId) else it
    }
  }

  /**
   * Every member, including the optional ones, is written each time; null members are dropped or
   * written as null according to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: RevampStoreCategoryRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("context")
    screenContextAdapter.toJson(writer, value.screenContext)
    writer.name("taskId")
    writer.value(value.taskId)
    writer.name("categoryType")
    writer.value(value.categoryType)
    writer.name("location")
    locationAdapter.toJson(writer, value.location)
    writer.name("subCategory")
    writer.value(value.subCategory)
    writer.name("taskReferenceId")
    writer.value(value.taskReferenceId)
    writer.endObject()
  }
}
