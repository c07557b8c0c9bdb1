/*
 * Reads and writes one fare breakdown entry as a flat JSON object of four strings: title, price,
 * actualPrice and type. fromJson matches each key against an options table and leaves a field null
 * when its value is JSON null or the key is absent. It then names every missing field among title,
 * price and type in one JsonDataException. actualPrice is the only field allowed to stay null.
 * toJson writes all four keys in a fixed order.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFinalEtaAndPricingResponse_FinalEtaAndPricingData_FareBreakdown_Breakdown_BreakdownDataJsonAdapter() : NamedJsonAdapter<FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown.BreakdownData>("KotshiJsonAdapter(FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown.BreakdownData)") {

  /**
   * Position in this table fixes the index matched in the when branches below: 0 title, 1 price, 2
   * actualPrice, 3 type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "title", 
    "price", 
    "actualPrice", 
    "type")

  override fun fromJson(reader: JsonReader): FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown.BreakdownData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown.BreakdownData>()

    reader.beginObject()
    var error_message: StringBuilder? = null
    var title: String? = null
    var price: String? = null
    var actualPrice: String? = null
    var type: String? = null
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The null is consumed but title stays null, so {"title":null} is handled exactly like a
          // missing title and fails the check after the loop.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // Moshi's nextString also accepts a JSON number and returns its text, so "price":12.5
            // is stored as "12.5".
            price = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            actualPrice = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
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
    // The checks add to one builder instead of throwing at the first gap, so
    // {"title":"Fare","type":null} yields a single message naming both price and type, followed by
    // the path.
    if (title == null) {
      error_message = error_message.appendNullableError("title")
    }
    if (price == null) {
      error_message = error_message.appendNullableError("price")
    }
    if (type == null) {
      error_message = error_message.appendNullableError("type")
    }
    if (error_message != null) {
      throw JsonDataException(error_message.append(" (at path ").append(reader.path).append(')').toString())
    }

    // actualPrice is passed through unchanged and may be null.
    return FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown.BreakdownData(
        title = title!!, 
        price = price!!, 
        actualPrice = actualPrice, 
        type = type!!
    )
  }

  override fun toJson(writer: JsonWriter, value: FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown.BreakdownData?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("price")
    writer.value(value.price)
    writer.name("actualPrice")
    // actualPrice may be null here; it goes to the writer's own null handling instead of being
    // rejected.
    writer.value(value.actualPrice)
    writer.name("type")
    writer.value(value.type)
    writer.endObject()
  }
}
