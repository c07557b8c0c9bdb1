/*
 * Converts FullScreenImagesSliderAction to and from JSON with an integer "index", a list
 * "imageList" and a string "type". The list is handed to a delegate adapter obtained from the
 * Moshi instance. Only index is required: a missing imageList stays null and a missing type keeps
 * the constructor's default. fromJson first builds the action from index and imageList, then
 * copies it to apply a parsed type.
 */
package `in`.calteria.home.action

import android.os.Bundle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFullScreenImagesSliderActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FullScreenImagesSliderAction>("KotshiJsonAdapter(FullScreenImagesSliderAction)") {

  private val bundleAdapter: JsonAdapter<Bundle> = moshi.adapter(Bundle::class.java, setOf(), "bundle")

  /**
   * Built once per adapter; each ConfirmItemImageData element is read and written by whatever
   * adapter Moshi resolves for that type.
   */
  private val imageListAdapter: JsonAdapter<List<ConfirmItemImageData>> = moshi.adapter(Types.newParameterizedType(List::class.java, ConfirmItemImageData::class.java), setOf(), "imageList")

  private val options: JsonReader.Options = JsonReader.Options.of(
    "index",
    "imageList",
    "type"
  )

  override fun toJson(writer: JsonWriter, value: FullScreenImagesSliderAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("index")
    writer.value(value.index)
    writer.name("imageList")
    imageListAdapter.toJson(writer, value.imageList)
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FullScreenImagesSliderAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<FullScreenImagesSliderAction>()

    reader.beginObject()
    // Starts at 0 only because Int cannot be null; index_set, not this value, decides whether
    // index was present.
    var index: Int = 0
    var imageList: List<ConfirmItemImageData>? = null
    var type: String? = null
    var index_set = false
    var type_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          index = reader.nextInt()
          index_set = true
        }
        1 -> {
          // No null check or flag here: whatever the list adapter returns is passed on unchanged,
          // and an absent key leaves imageList null.
          imageList = imageListAdapter.fromJson(reader)
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
            continue
          }
          type = reader.nextString()
          type_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingProperty: StringBuilder? = null
    if (!index_set) {
      missingProperty = missingProperty.appendNullableError("index")
    }
    if (missingProperty != null) throw JsonDataException(
        missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    val result = FullScreenImagesSliderAction(
        index = index,
        imageList = imageList
    )
    // Example: {"index": 2} keeps the constructor's type, while {"index": 2, "type": "x"} yields a
    // copy whose type is "x".
    return result.copy(
      type = if (type_set) type!! else result.type
    )
  }
}
