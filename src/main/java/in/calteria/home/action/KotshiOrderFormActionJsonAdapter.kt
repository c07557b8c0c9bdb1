/*
 * Converts OrderFormAction to and from JSON, reading scalar fields directly and handing the
 * ab_context and discount_options values to adapters obtained from the Moshi instance at
 * construction. fromJson gathers every field in one pass over the object. It then checks the
 * required ones (tag, subTag, funnelId, dzid, id, imageUrl and type) and throws a single
 * JsonDataException that lists every one that is absent. displayTitle, abContext and
 * discountOptions may be missing, in which case they stay null. toJson writes all ten keys in the
 * same order as the options list.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.AbContext
import `in`.calteria.checkout.pojo.DiscountOptions
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOrderFormActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<OrderFormAction>("KotshiJsonAdapter(OrderFormAction)") {
  /**
   * Resolved once per adapter instance; the third argument names the field in Moshi's messages if
   * no adapter can be found for the type.
   */
  private val abContextAdapter: JsonAdapter<AbContext?> =
  moshi.adapter(AbContext::class.java, emptySet(), "abContext")
  private val discountOptionsAdapter: JsonAdapter<ArrayList<DiscountOptions>?> =
  moshi.adapter(Types.newParameterizedType(ArrayList::class.java, DiscountOptions::class.java), emptySet(), "discountOptions")
  private val options: JsonReader.Options = JsonReader.Options.of("tag",
      "subTag",
      "funnelId",
      "dzid",
      "id",
      "imageUrl",
      "displayTitle",
      "ab_context",
      "discount_options",
      "type")

  override fun fromJson(reader: JsonReader): OrderFormAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<OrderFormAction>()
    reader.beginObject()
    var tag: String? = null
    var subTag: String? = null
    var funnelId: String? = null
    var dzid: String? = null
    // An Int has no null to mark a missing value, so isIdFound records whether a value was
    // actually read; without it, a missing id would silently become 0.
    var id: Int = 0
    var isIdFound = false
    var imageUrl: String? = null
    var displayTitle: String? = null
    var abContext: AbContext? = null
    var discountOptions: ArrayList<DiscountOptions>? = null
    var type: String? = null
    var jsonDataException: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() != JsonReader.Token.NULL) tag = reader.nextString() else reader.skipValue()
        1 -> if (reader.peek() != JsonReader.Token.NULL) subTag = reader.nextString() else reader.skipValue()
        2 -> if (reader.peek() != JsonReader.Token.NULL) funnelId = reader.nextString() else reader.skipValue()
        3 -> if (reader.peek() != JsonReader.Token.NULL) dzid = reader.nextString() else reader.skipValue()
        4 -> if(reader.peek() != JsonReader.Token.NULL) {
          // nextInt fails if the value is not an integer, for example 2.5.
          id = reader.nextInt()
          isIdFound = true
        } else {
          reader.skipValue()
        }
        5 -> if (reader.peek() != JsonReader.Token.NULL) imageUrl = reader.nextString() else reader.skipValue()
        6 -> if (reader.peek() != JsonReader.Token.NULL) displayTitle = reader.nextString() else reader.skipValue()
        // Unlike the string branches, there is no peek for null here; the delegated adapter is
        // given the value as it stands.
        7 -> abContext = abContextAdapter.fromJson(reader)
        8 -> discountOptions = discountOptionsAdapter.fromJson(reader)
        9 -> if (reader.peek() != JsonReader.Token.NULL) type = reader.nextString() else reader.skipValue()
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
    if(dzid == null) jsonDataException = jsonDataException.appendNullableError("dzid")
    // A JSON null for id leaves isIdFound false, so it is reported the same way as an absent key;
    // for example, {"id":null} adds id to the error.
    if(!isIdFound) jsonDataException = jsonDataException.appendNullableError("id")
    if(imageUrl == null) jsonDataException = jsonDataException.appendNullableError("imageUrl")
    if(type == null) jsonDataException = jsonDataException.appendNullableError("type")
    if(jsonDataException != null) {
      throw JsonDataException("${jsonDataException.toString()} (at path ${reader.path})")
    } else {
      // The !! assertions hold because each of these values was checked for null above;
      // displayTitle, abContext and discountOptions pass through and may be null.
      return OrderFormAction(tag!!, subTag!!, funnelId!!, dzid!!, id, imageUrl!!, displayTitle, abContext, discountOptions, type!!)
    }
  }

  override fun toJson(writer: JsonWriter, orderFormAction: OrderFormAction?) {
    if(orderFormAction == null) { writer.nullValue(); return }
    writer.beginObject()
    writer.name("tag")
    writer.value(orderFormAction.tag)
    writer.name("subTag")
    writer.value(orderFormAction.subTag)
    writer.name("funnelId")
    writer.value(orderFormAction.funnelId)
    writer.name("dzid")
    writer.value(orderFormAction.dzid)
    writer.name("id")
    // id is written as a number, and the optional fields are passed even when they are null.
    writer.value(orderFormAction.id)
    writer.name("imageUrl")
    writer.value(orderFormAction.imageUrl)
    writer.name("displayTitle")
    writer.value(orderFormAction.displayTitle)
    writer.name("ab_context")
    abContextAdapter.toJson(writer, orderFormAction.abContext)
    writer.name("discount_options")
    discountOptionsAdapter.toJson(writer, orderFormAction.discountOptions)
    writer.name("type")
    writer.value(orderFormAction.type)
    writer.endObject()
  }
}
