/*
 * Converts OthersAction to and from JSON, where only tag, subTag and funnelId are required and
 * most other fields fall back on the constructor's defaults. fromJson reads all keys in one pass
 * and records, for pageType, pageData and shouldNotCreateCart, whether each key appeared at all.
 * It then builds the object from the required values and displayTitle, and uses copy to overlay
 * whichever optional values were seen. A missing required field raises one JsonDataException that
 * lists every such field. toJson writes all eight keys.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOthersActionJsonAdapter : NamedJsonAdapter<OthersAction>("KotshiJsonAdapter(OthersAction)") {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "tag",
    "subTag",
    "funnelId",
    "displayTitle",
    "pageType",
    "pageData",
    "shouldNotCreateCart",
    "type")

  override fun fromJson(reader: JsonReader): OthersAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<OthersAction>()
    reader.beginObject()
    var tag: String? = null
    var subTag: String? = null
    var funnelId: String? = null
    var displayTitle: String? = null
    var pageType: String? = null
    // These flags tell a key present with null apart from a key that is absent: the flag is set in
    // both the null and non-null branches, so an explicit null replaces the default with null.
    var isPageTypeFound = false
    var pageData: String? = null
    var isPageDataFound = false
    var shouldNotCreateCart: Boolean? = null
    var isShouldNotCreateCartFound = false
    var type: String? = null
    var jsonDataException: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if(reader.peek() != JsonReader.Token.NULL) tag = reader.nextString() else reader.skipValue()
        1 -> if(reader.peek() != JsonReader.Token.NULL) subTag = reader.nextString() else reader.skipValue()
        2 -> if(reader.peek() != JsonReader.Token.NULL) funnelId = reader.nextString() else reader.skipValue()
        3 -> if(reader.peek() != JsonReader.Token.NULL) displayTitle = reader.nextString() else reader.skipValue()
        4 -> {
          if(reader.peek() != JsonReader.Token.NULL) {
            pageType = reader.nextString()
          } else {
            reader.skipValue()
          }
          isPageTypeFound = true
        }
        5 -> {
          if(reader.peek() != JsonReader.Token.NULL) {
            pageData = reader.nextString()
          } else {
            reader.skipValue()
          }
          isPageDataFound = true
        }
        6 -> {
          if(reader.peek() != JsonReader.Token.NULL) {
            // nextBoolean accepts only a JSON true or false; any other token makes the read fail.
            shouldNotCreateCart = reader.nextBoolean()
          } else {
            reader.skipValue()
          }
          isShouldNotCreateCartFound = true
        }
        // type has no found flag, so a null value and an absent key are treated alike, and both
        // keep the default through the elvis operator in the copy below.
        7 -> if(reader.peek() != JsonReader.Token.NULL) type = reader.nextString() else reader.skipValue()
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if(tag == null) jsonDataException = jsonDataException.appendNullableError("tag")
    if(subTag == null) jsonDataException = jsonDataException.appendNullableError("subTag")
    if(funnelId == null) jsonDataException = jsonDataException.appendNullableError("funnelId")
    // Only the three required fields can lead to this; type is not checked here, unlike in the
    // other action adapters.
    if(jsonDataException != null) {
      throw JsonDataException("${jsonDataException.toString()} (at path ${reader.path})")
    } else {
      // Fields absent from the JSON keep the constructor's default values
      val result = OthersAction(tag!!, subTag!!, funnelId!!, displayTitle)
      // Example: {"tag":"a","subTag":"b","funnelId":"c","pageData":null} gives pageData null,
      // while pageType, shouldNotCreateCart and type keep the defaults from result.
      return result.copy(pageType = if (isPageTypeFound) pageType else result.pageType,
          pageData = if (isPageDataFound) pageData else result.pageData,
          shouldNotCreateCart = if (isShouldNotCreateCartFound) shouldNotCreateCart else result.shouldNotCreateCart,
          type = type ?: result.type )
    }
  }

  override fun toJson(writer: JsonWriter, othersAction: OthersAction?) {
    if(othersAction == null) { writer.nullValue(); return }
    writer.beginObject()
    writer.name("tag")
    writer.value(othersAction.tag)
    writer.name("subTag")
    writer.value(othersAction.subTag)
    writer.name("funnelId")
    writer.value(othersAction.funnelId)
    writer.name("displayTitle")
    writer.value(othersAction.displayTitle)
    writer.name("pageType")
    writer.value(othersAction.pageType)
    writer.name("pageData")
    writer.value(othersAction.pageData)
    writer.name("shouldNotCreateCart")
    writer.value(othersAction.shouldNotCreateCart)
    writer.name("type")
    writer.value(othersAction.type)
    writer.endObject()
  }
}
