/*
 * Maps OfferNotifObj to and from a JSON object of up to five SpanText fields whose keys equal the
 * property names. Each field has its own SpanText adapter obtained from Moshi. fromJson fills
 * whichever keys are present, skips unknown keys and passes null for anything absent, so no field
 * is required. toJson writes all five keys in a fixed order and hands each value, even a null one,
 * to its adapter.
 */
package `in`.calteria.productlist.data

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiOfferNotifObjJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<OfferNotifObj>("KotshiJsonAdapter(OfferNotifObj)") {

  /**
   * The same SpanText type gets a separate adapter for each field; the third argument is the field
   * name that Moshi uses in its error messages.
   */
  private val xPrefixTextObjAdapter: JsonAdapter<SpanText> =
        moshi.adapter(SpanText::class.java, setOf(), "xPrefixTextObj")

  private val xTextObjAdapter: JsonAdapter<SpanText> =
        moshi.adapter(SpanText::class.java, setOf(), "xTextObj")

  private val xPostfixTextObjAdapter: JsonAdapter<SpanText> =
        moshi.adapter(SpanText::class.java, setOf(), "xPostfixTextObj")

  private val yTextObjAdapter: JsonAdapter<SpanText> =
        moshi.adapter(SpanText::class.java, setOf(), "yTextObj")

  private val yPostfixTextObjAdapter: JsonAdapter<SpanText> =
        moshi.adapter(SpanText::class.java, setOf(), "yPostfixTextObj")

  /**
   * The order here fixes the indices 0 to 4 that the when in fromJson matches. A new key has to be
   * added both here and as a branch with the same index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("xPrefixTextObj", "xTextObj",
      "xPostfixTextObj", "yTextObj", "yPostfixTextObj")

  override fun fromJson(reader: JsonReader): OfferNotifObj? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
    var xPrefixTextObj: SpanText? = null
    var xTextObj: SpanText? = null
    var xPostfixTextObj: SpanText? = null
    var yTextObj: SpanText? = null
    var yPostfixTextObj: SpanText? = null
   
    while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // Each value, including a JSON null, is passed straight to the field's adapter. If a
            // key appears twice, the later value overwrites the earlier one.
            0 ->xPrefixTextObj = xPrefixTextObjAdapter.fromJson(reader)
            1 ->xTextObj = xTextObjAdapter.fromJson(reader)
            2 ->xPostfixTextObj = xPostfixTextObjAdapter.fromJson(reader)
            3 ->yTextObj = yTextObjAdapter.fromJson(reader)
            4 ->yPostfixTextObj = yPostfixTextObjAdapter.fromJson(reader)
             -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue consumes the whole value, including a nested object or array, so hasNext
            // and selectName resume at the next key.
            reader.skipValue()
            }
             }
        }
        reader.endObject()
        // No required-field check exists, so any combination of missing keys still builds an
        // object, with those fields set to null.
        return OfferNotifObj(xPrefixTextObj, xTextObj, xPostfixTextObj, yTextObj, yPostfixTextObj)
    }

    override fun toJson(writer: JsonWriter, value: OfferNotifObj?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("xPrefixTextObj")
        // The key is written even when the value is null, so the output always holds all five
        // names.
        xPrefixTextObjAdapter.toJson(writer, value.xPrefixTextObj)
    writer.name("xTextObj")
        xTextObjAdapter.toJson(writer, value.xTextObj)
    writer.name("xPostfixTextObj")
        xPostfixTextObjAdapter.toJson(writer, value.xPostfixTextObj)
    writer.name("yTextObj")
        yTextObjAdapter.toJson(writer, value.yTextObj)
    writer.name("yPostfixTextObj")
        yPostfixTextObjAdapter.toJson(writer, value.yPostfixTextObj)
        writer.endObject()
    }
}
