/*
 * Converts OfferEligibilityData to and from a JSON object with the keys sku_id and variant_ids,
 * and passes the list of strings to an adapter obtained from Moshi. fromJson accepts the keys in
 * any order and skips unknown ones. It then throws a JsonDataException that names every required
 * field that was absent or null. toJson always writes both keys in a fixed order.
 */
package `in`.calteria.productlist.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiOfferEligibilityDataJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<OfferEligibilityData>("KotshiJsonAdapter(OfferEligibilityData)") {

  /**
   * The List<String> adapter is resolved once from Moshi when this adapter is built, and it is
   * used for variant_ids in both directions; the last argument is the field name Moshi uses in its
   * error messages.
   */
  private val variantIdsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "variantIds")

  /**
   * The position of each key is the index that selectName returns, so 0 must stay sku_id and 1
   * must stay variant_ids to match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sku_id", "variant_ids")

  override fun fromJson(reader: JsonReader): OfferEligibilityData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var missingProperty: StringBuilder? = null
        var skuId: String? = null
    var variantIds: List<String>? = null
   
    while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // A JSON null for sku_id is consumed here instead of calling nextString, which would
            // throw on null. skuId stays null and is reported as missing after the loop.
            0 ->if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                skuId = reader.nextString()
            }
            1 ->variantIds = variantIdsAdapter.fromJson(reader)
             -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
            }
            }
        }
        reader.endObject()
        // Collect every required property that was absent or null.
        if (skuId == null) {
            // Both the property name and the JSON key are passed because they differ. The builder
            // accumulates entries, so an empty object {} produces one exception that lists both
            // skuId and variantIds.
            missingProperty = missingProperty.appendNullableError("skuId", "sku_id")
        }
       if (variantIds == null) {
            missingProperty = missingProperty.appendNullableError("variantIds", "variant_ids")
        }
         if (missingProperty != null) {
            throw JsonDataException("$missingProperty (at path ${reader.path})")
        }
            // The !! operators cannot fail here, because any null would already have thrown above.
            return OfferEligibilityData(skuId!!, variantIds!!)
    }

    override fun toJson(writer: JsonWriter, value: OfferEligibilityData?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("sku_id")
        writer.value(value.skuId)
        writer.name("variant_ids")
        variantIdsAdapter.toJson(writer, value.variantIds)
    
        writer.endObject()
    }
}
