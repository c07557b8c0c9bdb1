/*
 * Converts CartTooltipLimitConstraint to and from JSON by combining adapters that Moshi supplies
 * at construction. These are a List<String> adapter for excludeDzid, four adapters for
 * CartTooltipLimitComponent, and one each for SkuLimit and PartialOOSSneakyBarComponent. fromJson
 * never parses a value itself: each recognised key hands the reader to its adapter, and unknown
 * keys are skipped. Once the object closes, all seven properties must be non-null, or a single
 * JsonDataException names every one that is not. toJson mirrors this, writing each key and passing
 * its value to the same adapter that reads it.
 */
package com.calteria.pojo.globalconfig

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCartTooltipLimitConstraintJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CartTooltipLimitConstraint>("KotshiJsonAdapter(CartTooltipLimitConstraint)") {

    /**
     * Types.newParameterizedType builds the List<String> type at runtime so Moshi can pick an
     * adapter that knows the element type; a plain List::class.java would lose the String element
     * type.
     */
    private val excludeDzidAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "excludeDzid")
    /**
     * The same CartTooltipLimitComponent type is looked up four times and kept in separate fields,
     * one per property, each lookup tagged with its own property name.
     */
    private val excludeDzidWeightLimitAdapter: JsonAdapter<CartTooltipLimitComponent?> = moshi.adapter(CartTooltipLimitComponent::class.java, emptySet(), "excludeDzidWeightLimit")
    private val excludeDzidMaxItemLimitAdapter: JsonAdapter<CartTooltipLimitComponent?> = moshi.adapter(CartTooltipLimitComponent::class.java, emptySet(), "excludeDzidMaxItemLimit")
    private val maxItemLimitAdapter: JsonAdapter<CartTooltipLimitComponent?> = moshi.adapter(CartTooltipLimitComponent::class.java, emptySet(), "maxItemLimit")
    private val weightLimitAdapter: JsonAdapter<CartTooltipLimitComponent?> = moshi.adapter(CartTooltipLimitComponent::class.java, emptySet(), "weightLimit")
    private val skuLimitAdapter: JsonAdapter<SkuLimit?> = moshi.adapter(SkuLimit::class.java, emptySet(), "skuLimit")
    private val partialOOSConfigAdapter: JsonAdapter<PartialOOSSneakyBarComponent?> = moshi.adapter(PartialOOSSneakyBarComponent::class.java, emptySet(), "partialOOSConfig")
    /**
     * Positions in this list are the branch numbers used in fromJson's when; reordering the names
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("excludeDzid", "excludeDzidWeightLimit",
        "excludeDzidMaxItemLimit", "maxItemLimit", "weightLimit", "skuLimit", "partialOOSConfig")

    override fun fromJson(reader: JsonReader): CartTooltipLimitConstraint? {
        // A top-level JSON null returns null before any required-property check runs.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CartTooltipLimitConstraint>()
        var _result: CartTooltipLimitConstraint? = null


        reader.beginObject()
        var excludeDzid_value: List<String>? = null
        var excludeDzidWeightLimit_value: CartTooltipLimitComponent? = null
        var excludeDzidMaxItemLimit_value: CartTooltipLimitComponent? = null
        var maxItemLimit_value: CartTooltipLimitComponent? = null
        var weightLimit_value: CartTooltipLimitComponent? = null
        var skuLimit_value: SkuLimit? = null
        var partialOOSConfig_value: PartialOOSSneakyBarComponent? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate key overwrites the earlier value, so only the last occurrence
                // of each key counts.
                0 -> excludeDzid_value = excludeDzidAdapter.fromJson(reader)
                1 -> excludeDzidWeightLimit_value = excludeDzidWeightLimitAdapter.fromJson(reader)
                2 -> excludeDzidMaxItemLimit_value = excludeDzidMaxItemLimitAdapter.fromJson(reader)
                3 -> maxItemLimit_value = maxItemLimitAdapter.fromJson(reader)
                4 -> weightLimit_value = weightLimitAdapter.fromJson(reader)
                5 -> skuLimit_value = skuLimitAdapter.fromJson(reader)
                6 -> partialOOSConfig_value = partialOOSConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole value, including any
                    // nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Collect the names of all missing required properties.
        var missingProperty: StringBuilder? = null
        // Every property is required, and a null returned by a nested adapter is reported exactly
        // like an absent key; for an object holding only excludeDzid and skuLimit, the message
        // lists the other five names.
        if (excludeDzid_value == null) {
            missingProperty = missingProperty.appendNullableError("excludeDzid")
        }
        if (excludeDzidWeightLimit_value == null) {
            missingProperty = missingProperty.appendNullableError("excludeDzidWeightLimit")
        }
        if (excludeDzidMaxItemLimit_value == null) {
            missingProperty = missingProperty.appendNullableError("excludeDzidMaxItemLimit")
        }
        if (maxItemLimit_value == null) {
            missingProperty = missingProperty.appendNullableError("maxItemLimit")
        }
        if (weightLimit_value == null) {
            missingProperty = missingProperty.appendNullableError("weightLimit")
        }
        if (skuLimit_value == null) {
            missingProperty = missingProperty.appendNullableError("skuLimit")
        }
        if (partialOOSConfig_value == null) {
            missingProperty = missingProperty.appendNullableError("partialOOSConfig")
        }
        // The exception is thrown after endObject, so the whole object has been consumed and
        // reader.path points at the object rather than at a field inside it.
        if (missingProperty != null) throw JsonDataException(missingProperty.append(" (at path ${reader.path})").toString())
        // All !! assertions are backed by the seven null checks above and cannot fail at this
        // point.
        _result = CartTooltipLimitConstraint(
                excludeDzid = excludeDzid_value!!,
                excludeDzidWeightLimit = excludeDzidWeightLimit_value!!,
                excludeDzidMaxItemLimit = excludeDzidMaxItemLimit_value!!,
                maxItemLimit = maxItemLimit_value!!,
                weightLimit = weightLimit_value!!,
                skuLimit = skuLimit_value!!,
                partialOOSConfig = partialOOSConfig_value!!
        )
        return _result
    }

    override fun toJson(writer: JsonWriter, _value: CartTooltipLimitConstraint?) {
        if (_value == null) {
            writer.nullValue()
            return
        }
            // Keys are written in the Options order, and each value uses the adapter that reads
            // it, so nested objects are encoded the same way in both directions.
            writer.beginObject()
            writer.name("excludeDzid")
            excludeDzidAdapter.toJson(writer, _value.excludeDzid)
            writer.name("excludeDzidWeightLimit")
            excludeDzidWeightLimitAdapter.toJson(writer, _value.excludeDzidWeightLimit)
            writer.name("excludeDzidMaxItemLimit")
            excludeDzidMaxItemLimitAdapter.toJson(writer, _value.excludeDzidMaxItemLimit)
            writer.name("maxItemLimit")
            maxItemLimitAdapter.toJson(writer, _value.maxItemLimit)
            writer.name("weightLimit")
            weightLimitAdapter.toJson(writer, _value.weightLimit)
            writer.name("skuLimit")
            skuLimitAdapter.toJson(writer, _value.skuLimit)
            writer.name("partialOOSConfig")
            partialOOSConfigAdapter.toJson(writer, _value.partialOOSConfig)
            writer.endObject()
    }
}
