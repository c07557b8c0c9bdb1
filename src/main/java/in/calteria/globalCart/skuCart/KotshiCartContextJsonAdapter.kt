/*
 * Reads and writes CartContext as a JSON object with Moshi. It handles the six string fields
 * directly and hands taskSession, discountOptions, metaStringHash and storeScreenContext to
 * adapters built from the Moshi instance in the constructor. fromJson gathers each known key into
 * a local variable and skips unknown keys. It then checks that the six non-nullable properties
 * were found before building the object. toJson writes all ten keys in a fixed order and reuses
 * the same nested adapters.
 */
package `in`.calteria.globalCart.skuCart

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.task.TaskSession

import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiCartContextJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CartContext>("KotshiJsonAdapter(CartContext)") {
    /**
     * The nested adapters are looked up once, when this adapter is constructed, so every fromJson
     * and toJson call reuses the same instances.
     */
    private val taskSessionAdapter: JsonAdapter<TaskSession?> = moshi.adapter(TaskSession::class.java, emptySet(), "taskSession")
    private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DiscountOptions::class.java), emptySet(), "discountOptions")
    private val metaStringHashAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "metaStringHash")
    private val storeScreenContextAdapter: JsonAdapter<StoreScreenContext?> =
        moshi.adapter(StoreScreenContext::class.java, emptySet(), "storeScreenContext")

    /**
     * The position of each name here is the number selectName returns and the branch taken in
     * fromJson, so "source" at index 4 lands in branch 4. Reordering or inserting a name means
     * renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dzid", "title", "taskSession", "skuMetaString", "source",
            "discountOptions", "metaStringHash", "secondarySubtag", "storeName", "storeScreenContext")

    override fun fromJson(reader: JsonReader): CartContext? {
        // A top-level JSON null yields a null CartContext instead of an error.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // Every local starts null, so a null after the loop means the key was absent or held JSON
        // null.
        var dzid: String? = null
        var title: String? = null
        var taskSession: TaskSession? = null
        var skuMetaString: String? = null
        var source: String? = null
        var discountOptions: List<DiscountOptions>? = null
        var metaStringHash: Map<String, String>? = null
        var secondarySubtag: String? = null
        var storeName: String? = null
        var storeScreenContext: StoreScreenContext? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is assigned twice, so the later value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null is consumed and ignored, which leaves the field null; for
                    // dzid this then triggers the missing-property error below.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else dzid = reader.nextString()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else title = reader.nextString()
                }
                // Null tokens go to the delegated adapter, and whatever it returns for them is
                // stored, replacing any earlier value.
                2 -> taskSession = taskSessionAdapter.fromJson(reader)
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else skuMetaString = reader.nextString()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else source = reader.nextString()
                }
                5 -> discountOptions = discountOptionsAdapter.fromJson(reader)
                6 -> metaStringHash = metaStringHashAdapter.fromJson(reader)
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else secondarySubtag = reader.nextString()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
                    else storeName = reader.nextString()
                }
                9 -> storeScreenContext = storeScreenContextAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for names outside options without consuming the name,
                    // so both the name and its whole value must be skipped to keep the reader
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only the six non-nullable constructor properties are checked, while skuMetaString,
        // discountOptions, metaStringHash and storeScreenContext may stay null. Each missing name
        // is appended to the one builder, so a payload lacking both title and source reports both
        // in a single exception.
        var _missingProperties: StringBuilder? = null
        if (dzid == null) _missingProperties = _missingProperties.appendNullableError("dzid")
        if (title == null) _missingProperties = _missingProperties.appendNullableError("title")
        if (taskSession == null) _missingProperties = _missingProperties.appendNullableError("taskSession")
        if (source == null) _missingProperties = _missingProperties.appendNullableError("source")
        if (secondarySubtag == null) _missingProperties = _missingProperties.appendNullableError("secondarySubtag")
        if (storeName == null) _missingProperties = _missingProperties.appendNullableError("storeName")
        if (_missingProperties != null) {
            // The path is taken after the object has been closed, so it identifies the object as a
            // whole rather than any field inside it.
            throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }

        // These non-null assertions cannot fail because each asserted value passed the checks
        // above.
        return CartContext(
            dzid = dzid!!,
            title = title!!,
            taskSession = taskSession!!,
            skuMetaString = skuMetaString,
            source = source!!,
            discountOptions = discountOptions,
            metaStringHash = metaStringHash,
            secondarySubtag = secondarySubtag!!,
            storeName = storeName!!,
            storeScreenContext = storeScreenContext
        )
    }

    /**
     * A null context is written as JSON null, mirroring the null handling at the start of
     * fromJson.
     */
    override fun toJson(writer: JsonWriter, context: CartContext?) {
        if (context == null) {
            writer.nullValue()
            return
        }

        // Every key is written, including nullable ones such as skuMetaString. Whether a null
        // value appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("dzid"); writer.value(context.dzid)
        writer.name("title"); writer.value(context.title)
        writer.name("taskSession"); taskSessionAdapter.toJson(writer, context.taskSession)
        writer.name("skuMetaString"); writer.value(context.skuMetaString)
        writer.name("source"); writer.value(context.source)
        writer.name("discountOptions"); discountOptionsAdapter.toJson(writer, context.discountOptions)
        writer.name("metaStringHash"); metaStringHashAdapter.toJson(writer, context.metaStringHash)
        writer.name("secondarySubtag"); writer.value(context.secondarySubtag)
        writer.name("storeName"); writer.value(context.storeName)
        writer.name("storeScreenContext"); storeScreenContextAdapter.toJson(writer, context.storeScreenContext)
        writer.endObject()
    }
}
