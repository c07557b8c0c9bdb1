/*
 * Converts PresenterSnackbarTextData to and from a JSON object with the keys prefixTextObj,
 * amountObj and postfixTextObj. Each value goes through a SpanText adapter taken from the Moshi
 * instance when this adapter is built. toJson always writes all three keys in that fixed order.
 * fromJson accepts the keys in any order, ignores unknown ones, and builds the object from
 * whatever it found.
 */
package `in`.calteria.store.revampSnackbar.presentation

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [PresenterSnackbarTextData].
 */
class KotshiPresenterSnackbarTextDataJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<PresenterSnackbarTextData>("KotshiJsonAdapter(PresenterSnackbarTextData)") {

  private val prefixTextObjAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "prefixTextObj")
  private val amountObjAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "amountObj")
  private val postfixTextObjAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "postfixTextObj")

  /**
   * The index of each name here must match the when branches in fromJson: 0 is prefixTextObj, 1 is
   * amountObj and 2 is postfixTextObj. Reordering only this list would swap fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("prefixTextObj", "amountObj", "postfixTextObj")

  override fun toJson(writer: JsonWriter, instance: PresenterSnackbarTextData?) {
    // A null instance becomes a JSON null, not an empty object.
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("prefixTextObj")
    prefixTextObjAdapter.toJson(writer, instance.prefixTextObj)
    writer.name("amountObj")
    amountObjAdapter.toJson(writer, instance.amountObj)
    writer.name("postfixTextObj")
    postfixTextObjAdapter.toJson(writer, instance.postfixTextObj)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PresenterSnackbarTextData? {
    // JSON null is consumed and returned as null without entering an object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    // A key missing from the input leaves its variable null, and that null reaches the constructor
    // as is. For example, {"amountObj":{...}} yields null prefix and postfix parts.
    var _prefixTextObj: SpanText? = null
    var _amountObj: SpanText? = null
    var _postfixTextObj: SpanText? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _prefixTextObj = prefixTextObjAdapter.fromJson(reader)
        }
        1 -> {
          _amountObj = amountObjAdapter.fromJson(reader)
        }
        2 -> {
          _postfixTextObj = postfixTextObjAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the key and its whole value, nested content included, keeps the reader
          // aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins, because each branch overwrites its variable.
    return PresenterSnackbarTextData(_prefixTextObj, _amountObj, _postfixTextObj)
  }
}
