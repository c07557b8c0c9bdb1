/*
 * Converts VariantData to and from a JSON object with an "id" string and two lists, "variants" and
 * "addons", both read and written as lists of Variant through adapters taken from Moshi. Because
 * Variant in turn holds lists of VariantData, nested variant trees are handled by the two adapters
 * calling each other.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiVariantDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<VariantData>("KotshiJsonAdapter(VariantData)") {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "variants", "addons")

    private val variantsAdapter: JsonAdapter<List<Variant>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Variant::class.java),
            emptySet(), "variants")

    private val addonsAdapter: JsonAdapter<List<Variant>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, Variant::class.java),
            emptySet(), "addons")

    /**
     * No key is required, so there is no missing-property check, and an empty object {} yields a
     * VariantData whose three fields are all null.
     */
    override fun fromJson(reader: JsonReader): VariantData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<VariantData>()
        reader.beginObject()
        var id_: String? = null
        var variants_: List<Variant>? = null
        var addons_: List<Variant>? = null
        while (reader.hasNext()) {
            val __index = reader.selectName(options)
            when (__index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null id is skipped, which leaves id_ null as if the key were absent.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id_ = reader.nextString()
                }
                1 -> variants_ = variantsAdapter.fromJson(reader)
                2 -> addons_ = addonsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return VariantData(id = id_, variants = variants_, addons = addons_)
    }

    /**
     * Writes the three keys in the same order as options, under the same names that fromJson
     * reads.
     */
    override fun toJson(writer: JsonWriter, model: VariantData?) {
        if (model == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
        writer.value(model.id)
        writer.name("variants")
        variantsAdapter.toJson(writer, model.variants)
        writer.name("addons")
        addonsAdapter.toJson(writer, model.addons)
        writer.endObject()
    }
}
