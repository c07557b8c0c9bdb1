/*
 * Reads and writes CancellationFee as a JSON object with the keys text and amount. fromJson
 * returns null for a JSON null. Otherwise it walks the object's names, reading text as a string
 * and amount as an integer. Null values and unknown keys are skipped, so those properties stay
 * null. toJson always writes both keys. No Moshi instance is needed because both fields use the
 * reader's and writer's own primitive calls.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("unused", "UNCHECKED_CAST", "ClassName", "REDUNDANT_PROJECTION", "UnusedEquals", "RemoveExplicitTypeArguments", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PrivatePropertyName", "LiftReturnOrAssignment", "RemoveRedundantQualifierName")
internal class KotshiCancellationFeeJsonAdapter : NamedJsonAdapter<CancellationFee>("KotshiJsonAdapter(CancellationFee)") {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "amount")

    @Throws(IOException::class)
      override fun fromJson(reader: JsonReader): CancellationFee? {
        if (reader.peek() == JsonReader.Token.NULL) {
          return reader.nextNull<CancellationFee?>()
        }
      // Temp holders for each property
        var text: String? = null
        var amount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
              } else {
                text = reader.nextString()
              }
            }
            1 -> {
              // A null amount is skipped rather than read. A non-integer such as 1.5 makes nextInt
              // throw instead of being rounded.
              if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
              } else {
                amount = reader.nextInt()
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
        return CancellationFee(
          text = text
          ,
          amount = amount
        )
      }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CancellationFee?) {
      if (value == null) {
        writer.nullValue()
        return
      }
      writer.beginObject();writer.name("text")
  
      writer.value(value.text)
  
      writer.name("amount")
  
      // amount is an Int?, so it goes to the writer's Number overload, which also accepts null.
      writer.value(value.amount)
      writer.endObject()
    }
  
}
