/*
 * Converts AddOnType to and from a JSON object with Moshi's streaming reader and writer, handing
 * the addOns and variants lists and the errorText object to adapters looked up once from the Moshi
 * instance given to the constructor. Reading records, for each property, whether its key appeared
 * at all, then copies a default-constructed AddOnType so that only keys present in the JSON
 * replace defaults. Writing emits all eight keys in a fixed order.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAddOnTypeJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AddOnType>("KotshiJsonAdapter(AddOnType)") {

    /**
     * addOns and variants share the same element type but get separate adapter instances, each
     * requested with its own property name.
     */
    private val addOnsAdapter: JsonAdapter<MutableList<AddOn>> = moshi.adapter(Types.newParameterizedType(List::class.java, AddOn::class.java), emptySet(), "addOns")

    private val variantsAdapter: JsonAdapter<MutableList<AddOn>> = moshi.adapter(Types.newParameterizedType(List::class.java, AddOn::class.java), emptySet(), "variants")

    private val errorTextAdapter: JsonAdapter<VariantAddOnErrorText> = moshi.adapter(VariantAddOnErrorText::class.java, emptySet(), "errorText")

    /**
     * selectName returns a key's position in this list, so the when branches below must keep the
     * same order; inserting or reordering a name here shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "min", "max", "addOnTypeId", "variantTypeId", "addOns", "variants", "errorText")

    override fun fromJson(reader: JsonReader): AddOnType? {

        // A JSON null for the whole object yields a null AddOnType, not an object filled with
        // defaults.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        reader.beginObject()
        // These flags separate a missing key from a key whose value is null: both leave the
        // matching local null, and only the flag tells whether the default should be kept.
        var titleIsSet = false
        var minIsSet = false
        var maxIsSet = false
        var addOnTypeIdIsSet = false
        var variantTypeIdIsSet = false
        var addOnsIsSet = false
        var variantsIsSet = false
        var errorTextIsSet = false
        var title: String? = null
        var min: Int? = null
        var max: Int? = null
        var addOnTypeId: String? = null
        var variantTypeId: String? = null
        var addOns: MutableList<AddOn>? = null
        var variants: MutableList<AddOn>? = null
        var errorText: VariantAddOnErrorText? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed with skipValue so the reader moves past it, but
                    // the flag is still set below, so that null later replaces the default.
                    if (reader.peek() != JsonReader.Token.NULL) {
                        title = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                    titleIsSet = true
                }
                1 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        min = reader.nextInt()
                    } else {
                        reader.skipValue()
                    }
                    minIsSet = true
                }
                2 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        max = reader.nextInt()
                    } else {
                        reader.skipValue()
                    }
                    maxIsSet = true
                }
                3 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        addOnTypeId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                    addOnTypeIdIsSet = true
                }
                4 -> {
                    if (reader.peek() != JsonReader.Token.NULL) {
                        variantTypeId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                    variantTypeIdIsSet = true
                }
                5 -> {
                    // Nested values, nulls included, go to the list adapter, which decides what a
                    // JSON null becomes; the flag is set either way.
                    addOns = addOnsAdapter.fromJson(reader)
                    addOnsIsSet = true
                }
                6 -> {
                    variants = variantsAdapter.fromJson(reader)
                    variantsIsSet = true
                }
                7 -> {
                    errorText = errorTextAdapter.fromJson(reader)
                    errorTextIsSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, so extra keys do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields absent from the JSON keep the defaults of AddOnType
        val defaults = AddOnType()
        // Example: for {"title":null,"min":2} the result has title null (present, even though
        // null), min 2, and every other property as AddOnType() leaves it.
        val result = defaults.copy(
            title = if (titleIsSet) title else defaults.title,
            min = if (minIsSet) min else defaults.min,
            max = if (maxIsSet) max else defaults.max,
            addOnTypeId = if (addOnTypeIdIsSet) addOnTypeId else defaults.addOnTypeId,
            variantTypeId = if (variantTypeIdIsSet) variantTypeId else defaults.variantTypeId,
            addOns = if (addOnsIsSet) addOns else defaults.addOns,
            variants = if (variantsIsSet) variants else defaults.variants,
            errorText = if (errorTextIsSet) errorText else defaults.errorText
        )
        return result
    }

    /**
     * Every key is written even when its value is null; how a null appears in the output depends
     * on the writer's settings.
     */
    override fun toJson(writer: JsonWriter, value_: AddOnType?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title")
        writer.value(value_.title)
        writer.name("min")
        writer.value(value_.min)
        writer.name("max")
        writer.value(value_.max)
        writer.name("addOnTypeId")
        writer.value(value_.addOnTypeId)
        writer.name("variantTypeId")
        writer.value(value_.variantTypeId)
        writer.name("addOns")
        addOnsAdapter.toJson(writer, value_.addOns)
        writer.name("variants")
        variantsAdapter.toJson(writer, value_.variants)
        writer.name("errorText")
        errorTextAdapter.toJson(writer, value_.errorText)
        writer.endObject()
    }
}
