/*
 * Reads and writes OfferWidgetData as a JSON object with three optional OfferNotifObj fields, each
 * handled by an OfferNotifObj adapter obtained from Moshi. fromJson accepts keys in any order,
 * ignores unrecognized keys and uses null for missing ones, so an empty object yields an instance
 * with all three fields null. toJson writes the three keys in a fixed order.
 */
package `in`.calteria.productlist.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiOfferWidgetDataJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<OfferWidgetData>("KotshiJsonAdapter(OfferWidgetData)") {

  /**
   * The adapter is looked up by class from Moshi, so the OfferNotifObj mapping registered there is
   * what gets nested inside this object.
   */
  private val itemNotAddedOfferNotifObjAdapter: JsonAdapter<OfferNotifObj> =
        moshi.adapter(OfferNotifObj::class.java, setOf(), "itemNotAddedOfferNotifObj")

  private val itemAddedOfferNotifObjectAdapter: JsonAdapter<OfferNotifObj> =
        moshi.adapter(OfferNotifObj::class.java, setOf(), "itemAddedOfferNotifObject")

  private val successNotifObjAdapter: JsonAdapter<OfferNotifObj> =
        moshi.adapter(OfferNotifObj::class.java, setOf(), "successNotifObj")

  /**
   * The keys match the property names exactly, including the different suffixes Obj and Object.
   * Indices 0 to 2 correspond to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemNotAddedOfferNotifObj",
      "itemAddedOfferNotifObject", "successNotifObj")

  override fun fromJson(reader: JsonReader): OfferWidgetData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
    var itemNotAddedOfferNotifObj: OfferNotifObj? = null
    var itemAddedOfferNotifObject: OfferNotifObj? = null
    var successNotifObj: OfferNotifObj? = null
   
    while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 ->itemNotAddedOfferNotifObj = itemNotAddedOfferNotifObjAdapter.fromJson(reader)
            // A key that appears twice keeps only the last value read.
            1 ->itemAddedOfferNotifObject = itemAddedOfferNotifObjectAdapter.fromJson(reader)
            2 ->successNotifObj = successNotifObjAdapter.fromJson(reader)
             -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
            }
             }
        }
        reader.endObject()
        // Absent keys are never reported as errors here; each missing field is simply passed as
        // null to the constructor.
        return OfferWidgetData(itemNotAddedOfferNotifObj, itemAddedOfferNotifObject, successNotifObj)
    }

    override fun toJson(writer: JsonWriter, value: OfferWidgetData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
    writer.name("itemNotAddedOfferNotifObj")
        itemNotAddedOfferNotifObjAdapter.toJson(writer, value.itemNotAddedOfferNotifObj)
    writer.name("itemAddedOfferNotifObject")
        itemAddedOfferNotifObjectAdapter.toJson(writer, value.itemAddedOfferNotifObject)
    writer.name("successNotifObj")
        successNotifObjAdapter.toJson(writer, value.successNotifObj)
        writer.endObject()
    }
}
