/*
 * Reads and writes CancelReasons.Reason as a JSON object with the keys displayText, meta and type.
 * fromJson collects each key that is present into a local holder and hands meta to a Meta adapter
 * from Moshi. It then builds a Reason from displayText alone and copies in meta and type only when
 * their keys appeared, so absent keys keep the constructor defaults. toJson writes all three keys
 * in a fixed order.
 */
package `in`.calteria.pillion.network

import com.calteria.pojo.Meta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("unused", "UNCHECKED_CAST", "ClassName", "REDUNDANT_PROJECTION", "UnusedEquals", "RemoveExplicitTypeArguments", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "PrivatePropertyName", "LiftReturnOrAssignment", "RemoveRedundantQualifierName")
internal class KotshiCancelReasons_ReasonJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CancelReasons.Reason>("KotshiJsonAdapter(CancelReasons.Reason)") {
    private val options: JsonReader.Options = JsonReader.Options.of("displayText", "meta", "type")
    private val metaAdapter: JsonAdapter<Meta> = moshi.adapter<Meta>(Meta::class.java, setOf(), "meta")

    @Throws(IOException::class)
      override fun fromJson(reader: JsonReader): CancelReasons.Reason? {
        if (reader.peek() == JsonReader.Token.NULL) {
          return reader.nextNull<CancelReasons.Reason?>()
        }
      // Temp holders for each property
        var displayText: String? = null
        var meta: Meta? = null
        // The Specified flags tell a key given as null apart from a key not given at all.
        var metaSpecified = false
        var type: String? = null
        var typeSpecified = false
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
              } else {
                displayText = reader.nextString()
              }
            }
            1 -> {
              meta = metaAdapter.fromJson(reader)
              metaSpecified = true
            }
            2 -> {
              if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
              } else {
                type = reader.nextString()
              }
              // This flag is set even when the value was null and skipped, so an explicit null
              // type still overrides the default.
              typeSpecified = true
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        val result = CancelReasons.Reason(
          displayText = displayText
        )
        // Example: {"displayText":"Late","type":null} gives Reason("Late", null, null), and meta
        // keeps its default because its key was absent.
        return result.copy(
          meta = if (metaSpecified) meta else result.meta,
          type = if (typeSpecified) type else result.type
        )
      }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CancelReasons.Reason?) {
      if (value == null) {
        writer.nullValue()
        return
      }
      writer.beginObject();writer.name("displayText")
  
      writer.value(value.displayText)
  
      writer.name("meta")
      // How a null meta is written is left to the adapter Moshi supplied.
      metaAdapter.toJson(writer, value.meta)
  
      writer.name("type")
      writer.value(value.type)
  
      writer.endObject()
    }
  
}
