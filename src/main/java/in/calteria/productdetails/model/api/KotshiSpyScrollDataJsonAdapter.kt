/*
 * Converts SpyScrollData to and from JSON, reading the two SpanText titles and the SpyAction
 * through adapters taken from Moshi and the count as a plain integer. Parsing collects values into
 * locals and skips unknown keys. It then requires defaultTitle and maxVisibleCount before building
 * the object, while itemAdditionTitle and action may be absent. toJson writes the same four keys
 * back in option order.
 */
package `in`.calteria.productdetails.model.api

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiSpyScrollDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SpyScrollData>("KotshiJsonAdapter" +
    "(SpyScrollData)") {

  /**
   * The two SpanText adapters are typed nullable and non-null respectively, matching which title
   * may be missing.
   */
  private val itemAdditionTitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, emptySet(),
      "itemAdditionTitle")
  private val defaultTitleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(),
      "defaultTitle")
  private val actionAdapter: JsonAdapter<SpyAction?> = moshi.adapter(SpyAction::class.java,
      emptySet(), "action")

  /**
   * Option positions are the case numbers in fromJson, so changes here must be mirrored in its
   * when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemAdditionTitle",
      "defaultTitle", "maxVisibleCount", "action")


  override fun fromJson(reader: JsonReader): SpyScrollData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var _1_itemAdditionTitle: SpanText? = null
    var _2_defaultTitle: SpanText? = null
    // maxVisibleCount is a primitive Int whose 0 default can't signal absence, so the flag below
    // records whether a number was actually read.
    var _3_maxVisibleCount: Int = 0
    var _4_action: SpyAction? = null

    var _set__3_maxVisibleCount: Boolean = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> _1_itemAdditionTitle = itemAdditionTitleAdapter.fromJson(reader)
      1 -> _2_defaultTitle = defaultTitleAdapter.fromJson(reader)
      2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt also accepts a numeric string but throws for a value not exactly
            // representable as an int, such as 2.5.
            _3_maxVisibleCount = reader.nextInt()
            _set__3_maxVisibleCount = true
          }
      }
      3 -> _4_action = actionAdapter.fromJson(reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    if(_2_defaultTitle == null) {
      error = error.appendNullableError("defaultTitle")
    }
    // An explicit 0 in JSON sets the flag and passes, while null or a missing key leaves it false,
    // so {"defaultTitle": {...}, "maxVisibleCount": null} throws naming maxVisibleCount.
    if(!_set__3_maxVisibleCount) {
      error = error.appendNullableError("maxVisibleCount")
    }
    if (error != null) {
      throw JsonDataException("${error} (at path ${reader.path})")
    }
    return SpyScrollData(_1_itemAdditionTitle, _2_defaultTitle!!,
        _3_maxVisibleCount, _4_action)
  }

  override fun toJson(writer: JsonWriter, value: SpyScrollData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("itemAdditionTitle")
    itemAdditionTitleAdapter.toJson(writer, value.itemAdditionTitle)
    writer.name("defaultTitle")
    defaultTitleAdapter.toJson(writer, value.defaultTitle)
    writer.name("maxVisibleCount")
    writer.value(value.maxVisibleCount)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.endObject()
  }
}
