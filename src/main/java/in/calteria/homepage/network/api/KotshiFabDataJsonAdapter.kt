/*
 * Reads and writes FabData as a JSON object holding three nested objects, each handled by an
 * adapter that Moshi supplies once, when this adapter is built. fromJson collects the values in
 * any key order and skips keys it does not know. Only after the object closes does it check for
 * nulls, so a single JsonDataException reports every missing one. toJson writes the same three
 * names in fixed order. A top-level JSON null maps to a null FabData in both directions.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

@Suppress("ClassName", "DuplicatedCode", "RedundantVisibilityModifier", "UNCHECKED_CAST", "unused")
class KotshiFabDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FabData>("KotshiJsonAdapter(FabData)") {

    /**
     * The adapter is looked up once per instance. The third argument is the property name that
     * Moshi uses in its own error messages.
     */
    private val tooltipConfigAdapter: JsonAdapter<TooltipConfig> = moshi.adapter(TooltipConfig::class.java, setOf(), "tooltipConfig")
    private val iconConfigAdapter: JsonAdapter<IconConfig> = moshi.adapter(IconConfig::class.java, setOf(), "iconConfig")
    private val fabActionAdapter: JsonAdapter<FabAction> = moshi.adapter(FabAction::class.java, setOf(), "fabAction")

    /**
     * Each name's index here is the number matched in fromJson's when, so reordering names means
     * changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tooltipConfig", "iconConfig", "fabAction")

    override fun fromJson(reader: JsonReader): FabData? {
        // nextNull consumes the null token, so a top-level null returns null instead of failing at
        // beginObject.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<FabData>()

        reader.beginObject()
        var tooltipConfig: TooltipConfig? = null
        var iconConfig: IconConfig? = null
        var fabAction: FabAction? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    tooltipConfig = tooltipConfigAdapter.fromJson(reader)
                }

                1 -> {
                    iconConfig = iconConfigAdapter.fromJson(reader)
                }

                2 -> {
                    fabAction = fabActionAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: FabData? = null
        var exception: StringBuilder? = null
        // All three fields are required. A missing key and an explicit JSON null both leave the
        // variable null and fail here. Each missing name goes to appendNullableError before the single
        // throw, so one error lists them all.
        if (tooltipConfig == null) exception = exception.appendNullableError("tooltipConfig")
        if (iconConfig == null) exception = exception.appendNullableError("iconConfig")
        if (fabAction == null) exception = exception.appendNullableError("fabAction")
        // The !! operators cannot throw here, because exception stays null only when all three
        // checks passed.
        if (exception == null) result = FabData(tooltipConfig!!, iconConfig!!, fabAction!!)
        // reader.path, read after endObject, locates the object in the input.
        if (result == null) throw JsonDataException("$exception (at path ${reader.path})")
        return result
    }

    override fun toJson(writer: JsonWriter, value: FabData?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("tooltipConfig")
        tooltipConfigAdapter.toJson(writer, value.tooltipConfig)
        writer.name("iconConfig")
        iconConfigAdapter.toJson(writer, value.iconConfig)
        writer.name("fabAction")
        fabActionAdapter.toJson(writer, value.fabAction)
        writer.endObject()
    }
}
