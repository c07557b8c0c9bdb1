/*
 * Reads and writes ItemListDataResponse as a JSON object with snake_case keys. The four item lists
 * and the two SpanText subtitles are handed to adapters that Moshi supplies at construction.
 * fromJson matches each key against options by index and stores the decoded value in a local, then
 * builds the response once the object closes, so any absent key stays null. toJson mirrors this in
 * a fixed key order and passes each field to the same adapter that reads it.
 */
package `in`.calteria.checkout.pojo

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiItemListDataResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ItemListDataResponse>("KotshiJsonAdapter(ItemListDataResponse)") {

  /**
   * Each field adapter is looked up once here and reused on every call. The list types are built
   * with Types.newParameterizedType because a List class alone carries no element type at runtime,
   * and the trailing string names the field for Moshi's lookup errors.
   */
  private val singleItemAdapter: JsonAdapter<List<SingleItemResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SingleItemResponse::class.java), emptySet(), "singleItem")

  private val comboItemAdapter: JsonAdapter<List<ComboItemResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ComboItemResponse::class.java), emptySet(), "comboItem")

  private val freebieItemAdapter: JsonAdapter<List<FreebieItemResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FreebieItemResponse::class.java), emptySet(), "freebieItem")

  private val samplingItemsAdapter: JsonAdapter<List<SamplingItemResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SamplingItemResponse::class.java), emptySet(), "samplingItems")

  private val leftSubtitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, emptySet(), "leftSubtitle")

  private val rightSubtitleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java, emptySet(), "rightSubtitle")

  /**
   * The order of these keys defines the indexes 0 to 5 that selectName returns below, so adding or
   * reordering a key means updating the matching when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("single_items", "combo_items", "freebie_items", "sampling_items", "left_subtitle", "right_subtitle")

  override fun fromJson(reader: JsonReader): ItemListDataResponse? {
    // A JSON null at the top level yields a null response rather than an object with all fields
    // null.
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var _result: ItemListDataResponse? = null
    reader.beginObject()
    var singleItem: List<SingleItemResponse>? = null
    var comboItem: List<ComboItemResponse>? = null
    var freebieItem: List<FreebieItemResponse>? = null
    var samplingItems: List<SamplingItemResponse>? = null
    var leftSubtitle: SpanText? = null
    var rightSubtitle: SpanText? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {

        0 -> {
          // singleItem

          singleItem = singleItemAdapter.fromJson(reader) 
        }

        1 -> {
          // comboItem

          comboItem = comboItemAdapter.fromJson(reader) 
        }

        2 -> {
          // freebieItem

          freebieItem = freebieItemAdapter.fromJson(reader) 
        }

        3 -> {
          // samplingItems

          samplingItems = samplingItemsAdapter.fromJson(reader) 
        }

        4 -> {
          // leftSubtitle

          leftSubtitle = leftSubtitleAdapter.fromJson(reader) 
        }

        5 -> {
          // rightSubtitle

          rightSubtitle = rightSubtitleAdapter.fromJson(reader) 
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    _result = ItemListDataResponse(
        singleItem = singleItem,
        comboItem = comboItem,
        freebieItem = freebieItem,
        samplingItems = samplingItems,
        leftSubtitle = leftSubtitle,
        rightSubtitle = rightSubtitle
    )
    return _result
  }

  override fun toJson(writer: JsonWriter, value: ItemListDataResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Every key is written even when its field is null; whether those null entries appear in the
    // output depends on the writer's serializeNulls setting.
    writer.name("single_items")
    singleItemAdapter.toJson(writer, value.singleItem)
    writer.name("combo_items")
    comboItemAdapter.toJson(writer, value.comboItem)
    writer.name("freebie_items")
    freebieItemAdapter.toJson(writer, value.freebieItem)
    writer.name("sampling_items")
    samplingItemsAdapter.toJson(writer, value.samplingItems)
    writer.name("left_subtitle")
    leftSubtitleAdapter.toJson(writer, value.leftSubtitle)
    writer.name("right_subtitle")
    rightSubtitleAdapter.toJson(writer, value.rightSubtitle)
    writer.endObject()
  }
}
