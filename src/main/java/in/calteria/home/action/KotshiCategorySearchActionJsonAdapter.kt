/*
 * Converts CategorySearchAction to and from a flat JSON object of eight string properties. tag,
 * subTag, funnelId and type are required; displayTitle, query, queryType and skuMetaString may be
 * absent or null. fromJson scans keys in any order into local variables, skips unknown keys, then
 * validates the required four together and throws one JsonDataException for all that are missing.
 * toJson writes all eight names in the same order as the options list.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCategorySearchActionJsonAdapter: NamedJsonAdapter<CategorySearchAction>("KotshiJsonAdapter(CategorySearchAction)") {
  /**
   * selectName returns indices in this order, 0 for tag through 7 for type, and the when branches
   * below depend on it. Reordering this list without the branches would store values in the wrong
   * variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tag", "subTag", "funnelId",
      "displayTitle", "query", "queryType", "skuMetaString", "type")

  override fun fromJson(reader: JsonReader): CategorySearchAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<CategorySearchAction>()
    }

    reader.beginObject()  

    var tag: String? = null
    var subTag: String? = null
    var funnelId: String? = null
    var displayTitle: String? = null
    var query: String? = null
    var queryType: String? = null
    var skuMetaString: String? = null
    var type: String? = null

    // If a key repeats, the last non-null value wins, because a null only skips the value and
    // leaves the earlier assignment in place.
    typeLoop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
                // Every property here is a string, so each branch handles a JSON null the same
                // way: the value is consumed and the variable keeps what it had, which stays null
                // if the key appeared nowhere else.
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
                  displayTitle = reader.nextString()
                }
              }

        4 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  query = reader.nextString()
                }
              }

        5 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  queryType = reader.nextString()
                }
              }

        6 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                }
                else {
                  skuMetaString = reader.nextString()
                }
              }

        7 -> {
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
    // Optional properties are not checked. For example, {"tag":"a","type":"b","query":"q"} fails
    // naming subTag and funnelId, but a missing displayTitle alone would not fail.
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
      // The path is appended so the error points at where in the document the incomplete object
      // sits.
      throw JsonDataException(result.toString() + " (at path ${reader.path})")
    }

    // Note: the `!!` on the next line is undesirable, but there is no way to encode definite
    // assignment in our type system.
    return CategorySearchAction(
        tag = tag!!, 
        subTag = subTag!!, 
        funnelId = funnelId!!, 
        displayTitle = displayTitle, 
        query = query, 
        queryType = queryType, 
        skuMetaString = skuMetaString, 
        type = type!!
    )
  }

  override fun toJson(writer: JsonWriter, value: CategorySearchAction?) {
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
    writer.name("displayTitle")
    // Optional strings go straight to the writer. A null one becomes a JSON null or is dropped, as
    // the writer's null-serialization setting decides.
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
