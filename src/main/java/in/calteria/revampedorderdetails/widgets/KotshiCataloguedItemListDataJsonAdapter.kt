/*
 * Converts CataloguedItemListData to and from a JSON object with the keys "items" and "title",
 * passing each value to an adapter resolved from the Moshi instance once at construction. Reading
 * accepts the keys in any order, skips unrecognized keys, and throws JsonDataException naming
 * every field that ended up null. Writing emits both keys in a fixed order.
 */
package `in`.calteria.revampedorderdetails.widgets

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCataloguedItemListDataJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<CataloguedItemListData>("KotshiJsonAdapter(CataloguedItemListData)") {
  /**
   * Resolved as a parameterized List type so Moshi supplies an adapter that reads and writes each
   * element as a CataloguedItem.
   */
  private val itemsAdapter:
      JsonAdapter<List<CataloguedItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CataloguedItem::class.java), emptySet(), "items")

  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(com.calteria.pojo.SpanText::class.java,
      emptySet(), "title")

  /**
   * selectName returns the index of the matched name here: 0 for "items", 1 for "title", and -1
   * for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "title")

  override fun fromJson(reader: JsonReader): CataloguedItemListData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A JSON null for the whole object yields null instead of an instance.
      return reader.nextNull()
    }

    reader.beginObject()
    var items: List<CataloguedItem>? = null
    var title: SpanText? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = itemsAdapter.fromJson(reader)
        }
        1 -> {
          title = titleAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already consumed the unmatched key, so skipValue discards its value
          // whatever its shape, nested objects and arrays included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    // An absent key and a key whose value is JSON null both leave the field null, so either counts
    // as missing; e.g. {"items": []} fails with only "title" reported.
    if (items == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("items")
    }
    if (title == null) {
      missingPropertyBuilder = missingPropertyBuilder.appendNullableError("title")
    }
    if (missingPropertyBuilder != null) {
        throw com.squareup.moshi.JsonDataException(missingPropertyBuilder.append(" (at path ${reader.path})").toString())
    }
    // The !! assertions cannot fail, because the throw above runs whenever either field is null.
    return CataloguedItemListData(
        items = items!!,
        title = title!!
    )
  }

  override fun toJson(writer: JsonWriter, value_: CataloguedItemListData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
