/*
 * Converts StoreCategoryPageAction to and from a JSON object with Moshi. Nested values (context,
 * categoryBundle, analyticsEventMeta) go through child adapters obtained from the Moshi instance,
 * and the other fields are read and written directly as strings and booleans. When reading, each
 * recognised key is decoded into a nullable local. After the object closes, a missing category or
 * type raises JsonDataException. Otherwise the instance is built from the required fields, and a
 * copy then overrides only the optional fields whose keys actually appeared, so absent keys keep
 * the constructor's defaults.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.CategoryBundle
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The string passed to NamedJsonAdapter only labels this adapter. The Moshi instance is used once,
 * at construction, to resolve the three child adapters, which are then reused for every call.
 */
class KotshiStoreCategoryPageActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StoreCategoryPageAction>("KotshiJsonAdapter(StoreCategoryPageAction)") {
    /**
     * The last argument names the field for Moshi's adapter lookup. These child adapters decide
     * how the nested objects and the string map are encoded, including how they treat JSON null.
     */
    private val contextAdapter: JsonAdapter<StoreScreenContext> = moshi.adapter(StoreScreenContext::class.java, emptySet(), "context")
    private val categoryBundleAdapter: JsonAdapter<CategoryBundle> = moshi.adapter(CategoryBundle::class.java, emptySet(), "categoryBundle")
    private val analyticsEventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "analyticsEventMeta")
    /**
     * selectName returns a key's position in this list. The numbered branches in fromJson depend
     * on that order, so adding, removing or reordering a name here means renumbering those
     * branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category",
        "type",
        "context",
        "viewAll",
        "dzid",
        "funnelId",
        "tag",
        "subTag",
        "subCategory",
        "categoryType",
        "categoryBundle",
        "fromStorePage",
        "analyticsEventMeta")

    /**
     * Writes all thirteen keys in a fixed order, so keys are never omitted and a null field comes
     * out as an explicit JSON null. A null value itself is written as a bare JSON null rather than
     * an object.
     */
    override fun toJson(writer: JsonWriter, value: StoreCategoryPageAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("category")
        writer.value(value.category)
        writer.name("type")
        writer.value(value.type)
        writer.name("context")
        contextAdapter.toJson(writer, value.context)
        writer.name("viewAll")
        writer.value(value.viewAll)
        writer.name("dzid")
        writer.value(value.dzid)
        writer.name("funnelId")
        writer.value(value.funnelId)
        writer.name("tag")
        writer.value(value.tag)
        writer.name("subTag")
        writer.value(value.subTag)
        writer.name("subCategory")
        writer.value(value.subCategory)
        writer.name("categoryType")
        writer.value(value.categoryType)
        writer.name("categoryBundle")
        categoryBundleAdapter.toJson(writer, value.categoryBundle)
        writer.name("fromStorePage")
        writer.value(value.fromStorePage)
        writer.name("analyticsEventMeta")
        analyticsEventMetaAdapter.toJson(writer, value.analyticsEventMeta)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): StoreCategoryPageAction? {
        // A top-level JSON null is consumed and yields null, so callers of a nullable field get
        // null instead of an exception.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<StoreCategoryPageAction>()
        }
        // The two required fields have no set flag. Whether they are null after the loop is the
        // only signal that their key was absent or held a JSON null.
        var category: String? = null
        var type: String? = null
        var context: StoreScreenContext? = null
        var viewAll: Boolean? = null
        var dzid: String? = null
        var funnelId: String? = null
        var tag: String? = null
        var subTag: String? = null
        var subCategory: String? = null
        var categoryType: String? = null
        var categoryBundle: CategoryBundle? = null
        var fromStorePage: Boolean? = null
        var analyticsEventMeta: Map<String, String>? = null
        // A present key (even with a JSON null) replaces the default; an absent key keeps it.
        var viewAllIsSet = false
        var dzidIsSet = false
        var funnelIdIsSet = false
        var tagIsSet = false
        var subTagIsSet = false
        var subCategoryIsSet = false
        var categoryTypeIsSet = false
        var categoryBundleIsSet = false
        var fromStorePageIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key is decoded again and overwrites the
            // earlier value, except when the repeat is a JSON null, which is skipped and leaves
            // the earlier value in place.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is skipped rather than stored, so {"category": null} leaves
                    // category null and later produces the same missing-property error as an
                    // absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        category = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                }
                // context and analyticsEventMeta have no set flag and go straight into the
                // constructor. An absent key therefore passes null rather than falling back to a
                // default.
                2 -> {
                    context = contextAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // A non-boolean token here, such as the string "true", makes nextBoolean
                        // throw a JsonDataException and aborts the whole parse.
                        viewAll = reader.nextBoolean()
                    }
                    viewAllIsSet = true
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        dzid = reader.nextString()
                    }
                    dzidIsSet = true
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        funnelId = reader.nextString()
                    }
                    funnelIdIsSet = true
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        tag = reader.nextString()
                    }
                    tagIsSet = true
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTag = reader.nextString()
                    }
                    subTagIsSet = true
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subCategory = reader.nextString()
                    }
                    subCategoryIsSet = true
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        categoryType = reader.nextString()
                    }
                    categoryTypeIsSet = true
                }
                10 -> {
                    categoryBundle = categoryBundleAdapter.fromJson(reader)
                    categoryBundleIsSet = true
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        fromStorePage = reader.nextBoolean()
                    }
                    fromStorePageIsSet = true
                }
                12 -> {
                    analyticsEventMeta = analyticsEventMetaAdapter.fromJson(reader)
                }
                -1 -> {
                    // When selectName finds no match it returns -1 without consuming the name, so
                    // both the name and its value must be skipped before the loop can move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are collected before any error is thrown, so one exception reports every
        // problem. For example, an object with neither category nor type names both, followed by
        // the reader's path.
        var _missingProperties: StringBuilder? = null
        if (category == null) {
            _missingProperties = _missingProperties.appendNullableError("category")
        }
        if (type == null) {
            _missingProperties = _missingProperties.appendNullableError("type")
        }
        if (_missingProperties != null) {
            throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! cannot fail here, because null category or type already threw above. Only these
        // four fields are passed to the constructor, and the others take its defaults.
        val instance = StoreCategoryPageAction(
            category = category!!,
            type = type!!,
            context = context,
            analyticsEventMeta = analyticsEventMeta)
        // Each optional field uses the decoded value when its key was seen and the instance's own
        // value otherwise. For example, {"category":"a","type":"b","tag":null} sets tag to null,
        // while omitting "tag" keeps the default.
        return instance.copy(
            viewAll = if (viewAllIsSet) viewAll else instance.viewAll,
            dzid = if (dzidIsSet) dzid else instance.dzid,
            funnelId = if (funnelIdIsSet) funnelId else instance.funnelId,
            tag = if (tagIsSet) tag else instance.tag,
            subTag = if (subTagIsSet) subTag else instance.subTag,
            subCategory = if (subCategoryIsSet) subCategory else instance.subCategory,
            categoryType = if (categoryTypeIsSet) categoryType else instance.categoryType,
            categoryBundle = if (categoryBundleIsSet) categoryBundle else instance.categoryBundle,
            fromStorePage = if (fromStorePageIsSet) fromStorePage else instance.fromStorePage)
    }
}
