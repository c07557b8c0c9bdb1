/*
 * Reads and writes CancelReasons as a JSON object with the keys reasons and title. fromJson
 * returns null for a JSON null. Otherwise it scans the object's names, passes the reasons value to
 * a list adapter obtained from Moshi, and reads title as a string. Missing or unknown keys, and a
 * null title, leave the matching property null. toJson writes both keys in that order.
 */
package `in`.calteria.pillion.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("unused", "UNCHECKED_CAST", "ClassName", "REDUNDANT_PROJECTION", "UnusedEquals", "RemoveExplicitTypeArguments", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PrivatePropertyName", "LiftReturnOrAssignment", "RemoveRedundantQualifierName")
internal class KotshiCancelReasonsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CancelReasons>("KotshiJsonAdapter(CancelReasons)") {
    private val options: JsonReader.Options = JsonReader.Options.of("reasons", "title")
    /**
     * The list adapter is resolved once per adapter instance. How it treats each element depends
     * on the adapter Moshi supplies for Reason.
     */
    private val reasonsAdapter: JsonAdapter<List<CancelReasons.Reason?>?> = moshi.adapter<List<CancelReasons.Reason?>?>(Types.newParameterizedType(List::class.java, CancelReasons.Reason::class.java), setOf(), "reasons")

    @Throws(IOException::class)
      override fun fromJson(reader: JsonReader): CancelReasons? {
        if (reader.peek() == JsonReader.Token.NULL) {
          return reader.nextNull<CancelReasons?>()
        }
      // Temp holders for each property
        var reasons: List<CancelReasons.Reason?>? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          // Indexes 0 and 1 follow the order of names in options, and -1 means the name is not one
          // of them.
          when (reader.selectName(options)) {
            0 -> {
              reasons = reasonsAdapter.fromJson(reader)
            }
            1 -> {
              // A null title is consumed with skipValue so the reader moves past it without
              // calling nextString, which would throw on null.
              if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
              } else {
                title = reader.nextString()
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
        return CancelReasons(
          reasons = reasons
          ,
          title = title
        )
      }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CancelReasons?) {
      if (value == null) {
        writer.nullValue()
        return
      }
      writer.beginObject();writer.name("reasons")
  
      reasonsAdapter.toJson(writer, value.reasons)
      writer.name("title")
  
      writer.value(value.title)
      writer.endObject()
    }
  
}
