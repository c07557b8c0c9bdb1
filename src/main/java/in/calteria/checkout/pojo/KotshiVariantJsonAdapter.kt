/*
 * Converts Variant to and from a JSON object with "id", "name", a "unti_price" integer and the
 * lists "variant_types" and "addon_types", each read as a list of VariantData through an adapter
 * taken from Moshi. Reading skips unknown keys and throws when id or name is missing. Writing
 * emits all five keys in a fixed order under the same names, so the "unti_price" key round-trips.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiVariantJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Variant>("KotshiJsonAdapter(Variant)") {
    /**
     * The index of each name here selects the matching when branch in fromJson, so reordering the
     * names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "variant_types", "addon_types", "name", "unti_price")

    private val variantTypeAdapter: JsonAdapter<List<VariantData>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, VariantData::class.java),
            emptySet(), "variantType")

    private val addonTypeAdapter: JsonAdapter<List<VariantData>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, VariantData::class.java),
            emptySet(), "addonType")

    override fun fromJson(reader: JsonReader): Variant? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<Variant>()
        reader.beginObject()
        var id_: String? = null
        var variantType_: List<VariantData>? = null
        var addonType_: List<VariantData>? = null
        var name_: String? = null
        var unitPrice_: Int? = null
        var __missingProperty: StringBuilder? = null
        while (reader.hasNext()) {
            val __index = reader.selectName(options)
            when (__index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id_ = reader.nextString()
                }
                1 -> variantType_ = variantTypeAdapter.fromJson(reader)
                2 -> addonType_ = addonTypeAdapter.fromJson(reader)
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else name_ = reader.nextString()
                }
                4 -> {
                    // nextInt throws if the number is fractional or outside the Int range, so a
                    // price such as 9.5 aborts the whole read rather than being rounded.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else unitPrice_ = reader.nextInt()
                }
            }
        }
        reader.endObject()
        // For example, {"id":"a"} fails with an error naming "name", while {} names both "id" and
        // "name" in one message.
        if (id_ == null) {
            __missingProperty = __missingProperty.appendNullableError("id")
        }
        if (name_ == null) {
            __missingProperty = __missingProperty.appendNullableError("name")
        }
        if (__missingProperty != null) throw JsonDataException(__missingProperty.append(" (at path ").append(reader.path).append(')').toString())
        // variantType, addonType and unitPrice stay null when their keys are absent.
        return Variant(id = id_!!, variantType = variantType_, addonType = addonType_, name = name_!!, unitPrice = unitPrice_)
    }

    override fun toJson(writer: JsonWriter, model: Variant?) {
        if (model == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(model.id)
        writer.name("variant_types")
        variantTypeAdapter.toJson(writer, model.variantType)
        writer.name("addon_types")
        addonTypeAdapter.toJson(writer, model.addonType)
        writer.name("name")
        writer.value(model.name)
        writer.name("unti_price")
        // A null unitPrice is passed to value as null, so whether the key appears depends on the
        // writer's serializeNulls setting.
        writer.value(model.unitPrice)
        writer.endObject()
    }
}
