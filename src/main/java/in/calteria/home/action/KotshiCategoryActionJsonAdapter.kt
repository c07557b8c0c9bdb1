/*
 * Converts CategoryAction to and from a flat JSON object of nine properties. tag, subTag, funnelId
 * and type are required strings; id is an optional integer; displayTitle, query, queryType and
 * skuMetaString are optional strings. fromJson collects values in local variables while scanning
 * keys in any order. It then checks only the four required ones and throws a single
 * JsonDataException listing all that are absent. toJson names all nine properties in the fixed
 * options order and passes optional values through as they are.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCategoryActionJsonAdapter: NamedJsonAdapter<CategoryAction>("KotshiJsonAdapter(CategoryAction)") {
  /**
   * The position of each name is the index selectName returns, so the when branches below must
   * keep this order, from 0 for tag through 8 for type. Adding a property means extending both
   * this list and the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "subTag", "funnelId",
      "id", "displayTitle", "query", "queryType", "skuMetaString", "type")

  override fun fromJson(reader: JsonReader): CategoryAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CategoryAction>()
    }

    reader.beginObject()  

    var tag: String? = null
    var subTag: String? = null
    var funnelId: String? = null
    // Kept as a nullable Int so that an absent id can be told apart from zero.
    var id: Int? = null
    var displayTitle: String? = null
    var query: String? = null
    var queryType: String? = null
    var skuMetaString: String? = null
    var type: String? = null

    // Keys may arrive in any order. If a key repeats, the last non-null value wins; a later null
    // does not clear an earlier value, because a null is only skipped.
    typeLoop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  tag = reader.nextString()
                }
              }

        1 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  subTag = reader.nextString()
                }
              }

        2 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  funnelId = reader.nextString()
                }
              }

        3 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  // nextInt throws on a number that is not a whole value within Int range, such as
                  // 1.5, so such input aborts the whole read.
                  id = reader.nextInt()
                }
              }

        4 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  displayTitle = reader.nextString()
                }
              }

        5 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  query = reader.nextString()
                }
              }

        6 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  queryType = reader.nextString()
                }
              }

        7 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  skuMetaString = reader.nextString()
                }
              }

        8 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  type = reader.nextString()
                }
              }

        -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
      }
    }

    reader.endObject()  
    var result: StringBuilder? = null
    // Only the four required properties are checked. For example, input holding just tag and type
    // fails naming subTag and funnelId together, while missing optional values pass through as
    // null.
    if (tag == null) {
      result = result.appendNullableError("tag")
    }
    if (subTag == null) {
      result = result.appendNullableError("subTag")
    }
    if (funnelId == null) {
      result = result.appendNullableError("funnelId")
    }
    if (type == null) {
      result = result.appendNullableError("type")
    }
    if (result != null) {
      throw JsonDataException(result.toString() + " (at path ${reader.path})")
    }

    // Note: the `!!` on the next line is undesirable, but there is no way to encode definite
    // assignment in our type system.
    return CategoryAction(
        tag = tag!!, 
        subTag = subTag!!, 
        funnelId = funnelId!!, 
        id = id, 
        displayTitle = displayTitle, 
        query = query, 
        queryType = queryType, 
        skuMetaString = skuMetaString, 
        type = type!!
    )
  }

  override fun toJson(writer: JsonWriter, value: CategoryAction?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()

    writer.name("tag")
    writer.value(value.tag)
    writer.name("subTag")
    writer.value(value.subTag)
    writer.name("funnelId")
    writer.value(value.funnelId)
    writer.name("id")
    // id goes through the nullable-number overload, so a null id reaches the writer as a JSON
    // null. The writer's null-serialization setting then decides whether the pair is emitted.
    writer.value(value.id)
    writer.name("displayTitle")
    writer.value(value.displayTitle)
    writer.name("query")
    writer.value(value.query)
    writer.name("queryType")
    writer.value(value.queryType)
    writer.name("skuMetaString")
    writer.value(value.skuMetaString)
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }
}
