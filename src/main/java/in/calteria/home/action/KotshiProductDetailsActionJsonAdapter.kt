/*
 * Converts a ProductDetailsAction to and from a JSON object using Moshi's streaming reader and
 * writer. fromJson matches each key against a fixed options table and keeps each value in a local.
 * Unknown keys are skipped. Once the object closes, it checks that all eight required fields are
 * non-null and only then builds the action. analyticsEventMeta is applied afterwards through copy,
 * and only if its key appeared, so an absent key keeps the class's own default. toJson writes all
 * nine keys in the order of the options table and hands context and analyticsEventMeta to adapters
 * taken from the Moshi instance at construction.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiProductDetailsActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ProductDetailsAction>("KotshiJsonAdapter(ProductDetailsAction)") {
    private val nullableStoreScreenContextAdapter: JsonAdapter<StoreScreenContext?> = moshi.adapter(StoreScreenContext::class.java, setOf(), "context")
    /**
     * The map type is built as a parameterized Map<String, String>, so Moshi resolves an adapter
     * for those key and value types rather than for a raw Map.
     */
    private val nullableStringToStringMapAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,String::class.java,String::class.java), setOf(), "analyticsEventMeta")
    /**
     * selectName returns the index of the matching entry in this list, so this order fixes the
     * branch numbers 0 to 8 in fromJson; reordering the names without changing the branches would
     * send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tag", "subTag", "funnelId", "dzid", "context", "type", "skuId", "variantId", "analyticsEventMeta")

    override fun fromJson(reader: JsonReader): ProductDetailsAction? {
        // A JSON null for the whole object yields a null action instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var _tag: String? = null
        var _subTag: String? = null
        var _funnelId: String? = null
        var _dzid: String? = null
        var _context: StoreScreenContext? = null
        var _type: String? = null
        var _skuId: String? = null
        var _variantId: String? = null
        // This flag records whether the key was seen at all, because a null local alone cannot
        // tell an explicit JSON null from a missing key.
        var _analyticsEventMeta_present = false
        var _analyticsEventMeta: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is consumed and stored as null rather than passed to
                // nextString, so it is reported later as a missing required value.
                0 -> _tag = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                1 -> _subTag = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                2 -> _funnelId = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                3 -> _dzid = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                // context is read through its own adapter; a null result here fails the required
                // check below like any other required field.
                4 -> _context = nullableStoreScreenContextAdapter.fromJson(reader)
                5 -> _type = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                6 -> _skuId = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                7 -> _variantId = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    reader.nextString()
                }

                // Even a JSON null sets the flag, so an explicit null overrides the class default
                // with null.
                8 -> {
                    _analyticsEventMeta = nullableStringToStringMapAdapter.fromJson(reader)
                    _analyticsEventMeta_present = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the reader stays on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field that is still null adds its name through appendNullableError, whose
        // result replaces the builder, so one exception reports all of them; for input {"tag":"a"}
        // the other seven required names are collected before the throw.
        var missingProperty: StringBuilder? = null
        if (_tag == null) {
            missingProperty = missingProperty.appendNullableError("tag")
        }
        if (_subTag == null) {
            missingProperty = missingProperty.appendNullableError("subTag")
        }
        if (_funnelId == null) {
            missingProperty = missingProperty.appendNullableError("funnelId")
        }
        if (_dzid == null) {
            missingProperty = missingProperty.appendNullableError("dzid")
        }
        if (_context == null) {
            missingProperty = missingProperty.appendNullableError("context")
        }
        if (_type == null) {
            missingProperty = missingProperty.appendNullableError("type")
        }
        if (_skuId == null) {
            missingProperty = missingProperty.appendNullableError("skuId")
        }
        if (_variantId == null) {
            missingProperty = missingProperty.appendNullableError("variantId")
        }
        if (missingProperty != null) {
            // The reader's path is added so the message shows where in the document the bad object
            // sat.
            throw JsonDataException("${missingProperty.append(" (at path ${reader.path})")}")
        }
        // Every !! here follows a passed null check above, so none can throw; analyticsEventMeta
        // is omitted so the constructor default applies first.
        val action = ProductDetailsAction(
        tag = _tag!!,
        subTag = _subTag!!,
        funnelId = _funnelId!!,
        dzid = _dzid!!,
        context = _context!!,
        type = _type!!,
        skuId = _skuId!!,
        variantId = _variantId!!
        )
        // With no analyticsEventMeta key, the result has the same values as action; with
        // "analyticsEventMeta":{"k":"v"} it carries that map.
        return action.copy(
            analyticsEventMeta = if (_analyticsEventMeta_present) _analyticsEventMeta else action.analyticsEventMeta
        )
    }

    /**
     * Non-null strings go straight to writer.value, and the two object-typed properties go through
     * their adapters; whether a null analyticsEventMeta is emitted follows the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ProductDetailsAction?) {
        // A null action is written as JSON null, mirroring the null handling in fromJson.
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("tag")
        writer.value(value.tag)
        writer.name("subTag")
        writer.value(value.subTag)
        writer.name("funnelId")
        writer.value(value.funnelId)
        writer.name("dzid")
        writer.value(value.dzid)
        writer.name("context")
        nullableStoreScreenContextAdapter.toJson(writer, value.context)
        writer.name("type")
        writer.value(value.type)
        writer.name("skuId")
        writer.value(value.skuId)
        writer.name("variantId")
        writer.value(value.variantId)
        writer.name("analyticsEventMeta")
        nullableStringToStringMapAdapter.toJson(writer, value.analyticsEventMeta)
        writer.endObject()
    }

}
