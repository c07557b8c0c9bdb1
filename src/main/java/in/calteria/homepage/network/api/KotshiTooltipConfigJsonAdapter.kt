/*
 * Converts a TooltipConfig to and from a JSON object with three required SpanText fields: title,
 * subtitle and cta. Each field has its own adapter, used both when fromJson reads the value and
 * when toJson writes it. fromJson checks all three after the object closes and reports every
 * missing one in a single exception.
 */
package `in`.calteria.homepage.network.api

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiTooltipConfigJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TooltipConfig>("KotshiJsonAdapter(TooltipConfig)") {
    /**
     * All three adapters request SpanText with no qualifier annotations; the last argument only
     * names the field the lookup is for.
     */
    private val titleAdapter: JsonAdapter<SpanText> =
            moshi.adapter(SpanText::class.java, setOf(), "title")
    
    private val subtitleAdapter: JsonAdapter<SpanText> =
            moshi.adapter(SpanText::class.java, setOf(), "subtitle")
    
    private val ctaAdapter: JsonAdapter<SpanText> =
            moshi.adapter(SpanText::class.java, setOf(), "cta")
    
    private val options: JsonReader.Options =
            JsonReader.Options.of("title", "subtitle", "cta")
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): TooltipConfig? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        
        reader.beginObject()
        var title: SpanText? = null
        var subtitle: SpanText? = null
        var cta: SpanText? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Fields may arrive in any order because selectName maps each name to its index in
                // options. A repeated key overwrites the earlier value.
                0 -> {
                    title = titleAdapter.fromJson(reader)
                }
                1 -> {
                    subtitle = subtitleAdapter.fromJson(reader)
                }
                2 -> {
                    cta = ctaAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, otherwise the next hasNext and
                    // selectName would land on the stray value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // An object with only title, for example, reports subtitle and cta together, since each
        // check appends to the same builder.
        var _missingProperty: StringBuilder? = null
        if (title == null) _missingProperty = _missingProperty.appendNullableError("title")
        if (subtitle == null) _missingProperty = _missingProperty.appendNullableError("subtitle")
        if (cta == null) _missingProperty = _missingProperty.appendNullableError("cta")
        
        if (_missingProperty != null) {
            throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        }
        
        return TooltipConfig(
                title = title!!,
                subtitle = subtitle!!,
                cta = cta!!
        )
    }
    
    /**
     * Keys are written in the order title, subtitle, cta, matching the options table; a null
     * TooltipConfig becomes a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TooltipConfig?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("title")
            titleAdapter.toJson(writer, value_.title)
            writer.name("subtitle")
            subtitleAdapter.toJson(writer, value_.subtitle)
            writer.name("cta")
            ctaAdapter.toJson(writer, value_.cta)
            writer.endObject()
        }
    }
}
