/*
 * Converts CreateBuyTaskRequest objects to and from JSON objects with Moshi. The constructor looks
 * up one adapter for each nested or list-typed property and builds a name table. fromJson matches
 * each key against that table, reads plain strings and booleans inline and passes the other values
 * to those adapters. Five properties are required and checked once the object closes, while most
 * optional ones are applied afterwards through copy, so the class's own defaults remain when a key
 * is absent. toJson writes all twenty-two properties in the same order as the name table.
 */
package `in`.calteria.others.http

import com.calteria.pojo.TaskListItem
import com.calteria.pojo.cart.NonSkuCartItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The name passed to NamedJsonAdapter is the text this adapter reports from toString.
 */
public class KotshiCreateBuyTaskRequestJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CreateBuyTaskRequest>("KotshiJsonAdapter(CreateBuyTaskRequest)") {
    /**
     * Delegate adapters are resolved once at construction and reused by both fromJson and toJson;
     * string and boolean properties need none because the reader and writer handle them directly.
     */
    private val selectedCategoriesAdapter: JsonAdapter<List<String>?>
    private val listAdapter: JsonAdapter<List<TaskListItem>?>
    private val pickupDetailsAdapter: JsonAdapter<LocationDetailsCap?>
    private val dropDetailsAdapter: JsonAdapter<LocationDetailsCap>
    private val prescriptionsAdapter: JsonAdapter<Prescriptions?>
    private val nonCatalogueListAdapter: JsonAdapter<List<NonSkuCartItem>?>
    /**
     * Property names in a fixed order. selectName returns a position in this list, and the branch
     * numbers in fromJson depend on it, so inserting or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options

    init {
        // The raw List type is wrapped as a parameterized type so that Moshi picks an adapter for
        // a list of strings; the last argument tags the lookup with the property name.
        this.selectedCategoriesAdapter = moshi.adapter<List<String>?>(Types.newParameterizedType(MutableList::class.java, String::class.java), setOf(), "selectedCategories")
        this.listAdapter = moshi.adapter<List<TaskListItem>?>(Types.newParameterizedType(MutableList::class.java, TaskListItem::class.java), setOf(), "list")
        this.pickupDetailsAdapter = moshi.adapter<LocationDetailsCap?>(LocationDetailsCap::class.java, setOf(), "pickupDetails")
        this.dropDetailsAdapter = moshi.adapter<LocationDetailsCap>(LocationDetailsCap::class.java, setOf(), "dropDetails")
        this.prescriptionsAdapter = moshi.adapter<Prescriptions?>(Prescriptions::class.java, setOf(), "prescriptions")
        this.nonCatalogueListAdapter = moshi.adapter<List<NonSkuCartItem>?>(Types.newParameterizedType(MutableList::class.java, NonSkuCartItem::class.java), setOf(), "nonCatalogueList")
        this.options = JsonReader.Options.of("taskId", "userId", "tag", "funnelId", "dzid", "selectedCategories", "userInstructions", "list", "displayAddress", "pickupDetails", "dropDetails", "subTag", "promotionId", "isListing", "metaString", "storeMetaString", "samplingImageOrderFormUrl", "samplingImageUrl", "prescriptions", "parentTaskId", "nonCatalogueList", "couponCode")
    }

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): CreateBuyTaskRequest? {
        // A JSON null yields a null request instead of an error, and the token is consumed so the
        // reader stays in step.
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<CreateBuyTaskRequest>()
        }
        reader.beginObject()
        // These flags record whether a key appeared at all, even with a null value. For example,
        // {"dzid": null} sets _isSet_dzid to 1 and the copy below replaces dzid's default with
        // null, while a body with no dzid key leaves the flag at 0 and keeps the default.
        var _isSet_dzid = 0
        var _isSet_selectedCategories = 0
        var _isSet_userInstructions = 0
        var _isSet_list = 0
        var _isSet_displayAddress = 0
        var _isSet_subTag = 0
        var _isSet_promotionId = 0
        var _isSet_metaString = 0
        var _isSet_storeMetaString = 0
        var _isSet_samplingImageOrderFormUrl = 0
        var _isSet_samplingImageUrl = 0
        var _isSet_prescriptions = 0
        var _isSet_parentTaskId = 0
        var _isSet_nonCatalogueList = 0
        var _isSet_couponCode = 0
        // Required and constructor-only properties start as null and have no flags, so after the
        // loop a null means the key was either absent or explicitly null, and the two cases are
        // treated alike.
        var taskId: String? = null
        var userId: String? = null
        var tag: String? = null
        var funnelId: String? = null
        var pickupDetails: LocationDetailsCap? = null
        var dropDetails: LocationDetailsCap? = null
        var isListing: Boolean? = null
        var dzid: String? = null
        var selectedCategories: List<String>? = null
        var userInstructions: String? = null
        var list: List<TaskListItem>? = null
        var displayAddress: String? = null
        var subTag: String? = null
        var promotionId: String? = null
        var metaString: String? = null
        var storeMetaString: String? = null
        var samplingImageOrderFormUrl: String? = null
        var samplingImageUrl: String? = null
        var prescriptions: Prescriptions? = null
        var parentTaskId: String? = null
        var nonCatalogueList: List<NonSkuCartItem>? = null
        var couponCode: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for a required string is consumed and the variable stays null,
                // so it is reported as missing below instead of failing in nextString. If a key
                // repeats, the last occurrence wins.
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    taskId = reader.nextString()
                }
                1 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    userId = reader.nextString()
                }
                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    tag = reader.nextString()
                }
                3 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    funnelId = reader.nextString()
                }
                // The flag is set in both branches, so a null that is present still counts as set.
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        dzid = reader.nextString()
                    }
                    _isSet_dzid = 1
                }
                5 -> {
                    // The delegate adapter consumes the value, null included, and the flag is set
                    // whatever it returns.
                    selectedCategories = selectedCategoriesAdapter.fromJson(reader)
                    _isSet_selectedCategories = 1
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        userInstructions = reader.nextString()
                    }
                    _isSet_userInstructions = 1
                }
                7 -> {
                    list = listAdapter.fromJson(reader)
                    _isSet_list = 1
                }
                8 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        displayAddress = reader.nextString()
                    }
                    _isSet_displayAddress = 1
                }
                // pickupDetails and isListing go straight to the constructor, so for these an
                // absent key and a null both end as null.
                9 -> pickupDetails = pickupDetailsAdapter.fromJson(reader)
                // If this adapter returns null, the required-field check below catches it.
                10 -> dropDetails = dropDetailsAdapter.fromJson(reader)
                11 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subTag = reader.nextString()
                    }
                    _isSet_subTag = 1
                }
                12 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        promotionId = reader.nextString()
                    }
                    _isSet_promotionId = 1
                }
                13 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextBoolean takes only a true or false token; other tokens, such as the
                    // string "true", make it throw.
                    isListing = reader.nextBoolean()
                }
                14 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        metaString = reader.nextString()
                    }
                    _isSet_metaString = 1
                }
                15 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        storeMetaString = reader.nextString()
                    }
                    _isSet_storeMetaString = 1
                }
                16 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        samplingImageOrderFormUrl = reader.nextString()
                    }
                    _isSet_samplingImageOrderFormUrl = 1
                }
                17 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        samplingImageUrl = reader.nextString()
                    }
                    _isSet_samplingImageUrl = 1
                }
                18 -> {
                    prescriptions = prescriptionsAdapter.fromJson(reader)
                    _isSet_prescriptions = 1
                }
                19 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        parentTaskId = reader.nextString()
                    }
                    _isSet_parentTaskId = 1
                }
                20 -> {
                    nonCatalogueList = nonCatalogueListAdapter.fromJson(reader)
                    _isSet_nonCatalogueList = 1
                }
                21 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        couponCode = reader.nextString()
                    }
                    _isSet_couponCode = 1
                }
            }
        }
        // endObject needs every value consumed, which holds because each branch above reads or
        // skips exactly one value.
        reader.endObject()
        // Missing names are collected into one builder so that a single exception lists every
        // absent required property; for example, a body lacking both tag and dropDetails names
        // both.
        var missingProperties: StringBuilder? = null
        if (taskId == null) {
            missingProperties = missingProperties.appendNullableError("taskId")
        }
        if (userId == null) {
            missingProperties = missingProperties.appendNullableError("userId")
        }
        if (tag == null) {
            missingProperties = missingProperties.appendNullableError("tag")
        }
        if (funnelId == null) {
            missingProperties = missingProperties.appendNullableError("funnelId")
        }
        if (dropDetails == null) {
            missingProperties = missingProperties.appendNullableError("dropDetails")
        }
        if (missingProperties != null) {
            // The reader's path is appended so the message shows where in the document the failing
            // object sits.
            throw JsonDataException(missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
        }
        // The non-null assertions cannot fail here because each of these values was checked above;
        // the constructor's defaults fill every optional property that is not passed.
        var result = CreateBuyTaskRequest(taskId = taskId!!, userId = userId!!, tag = tag!!, funnelId = funnelId!!,
                pickupDetails = pickupDetails, dropDetails = dropDetails!!, isListing = isListing)
        // Each optional property takes the parsed value only when its flag is 1; otherwise the
        // constructor's default is kept, which is why construction and copy are two separate
        // steps.
        result = result.copy(dzid = if (_isSet_dzid == 0) result.dzid else dzid,
                selectedCategories = if (_isSet_selectedCategories == 0) result.selectedCategories else selectedCategories,
                userInstructions = if (_isSet_userInstructions == 0) result.userInstructions else userInstructions,
                list = if (_isSet_list == 0) result.list else list,
                displayAddress = if (_isSet_displayAddress == 0) result.displayAddress else displayAddress,
                subTag = if (_isSet_subTag == 0) result.subTag else subTag,
                promotionId = if (_isSet_promotionId == 0) result.promotionId else promotionId,
                metaString = if (_isSet_metaString == 0) result.metaString else metaString,
                storeMetaString = if (_isSet_storeMetaString == 0) result.storeMetaString else storeMetaString,
                samplingImageOrderFormUrl = if (_isSet_samplingImageOrderFormUrl == 0) result.samplingImageOrderFormUrl else samplingImageOrderFormUrl,
                samplingImageUrl = if (_isSet_samplingImageUrl == 0) result.samplingImageUrl else samplingImageUrl,
                prescriptions = if (_isSet_prescriptions == 0) result.prescriptions else prescriptions,
                parentTaskId = if (_isSet_parentTaskId == 0) result.parentTaskId else parentTaskId,
                nonCatalogueList = if (_isSet_nonCatalogueList == 0) result.nonCatalogueList else nonCatalogueList,
                couponCode = if (_isSet_couponCode == 0) result.couponCode else couponCode)
        return result
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value: CreateBuyTaskRequest?) {
        // A null request is written as a JSON null.
        if (value == null) {
            writer.nullValue()
            return
        }
        // Every property is written, nulls included; whether null entries appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("taskId")
        writer.value(value.taskId)
        writer.name("userId")
        writer.value(value.userId)
        writer.name("tag")
        writer.value(value.tag)
        writer.name("funnelId")
        writer.value(value.funnelId)
        writer.name("dzid")
        writer.value(value.dzid)
        writer.name("selectedCategories")
        // Nested and list values go through the same adapters used for reading, so both directions
        // agree on their shape.
        selectedCategoriesAdapter.toJson(writer, value.selectedCategories)
        writer.name("userInstructions")
        writer.value(value.userInstructions)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("displayAddress")
        writer.value(value.displayAddress)
        writer.name("pickupDetails")
        pickupDetailsAdapter.toJson(writer, value.pickupDetails)
        writer.name("dropDetails")
        dropDetailsAdapter.toJson(writer, value.dropDetails)
        writer.name("subTag")
        writer.value(value.subTag)
        writer.name("promotionId")
        writer.value(value.promotionId)
        writer.name("isListing")
        // isListing may be null; writer.value accepts a nullable Boolean and writes a null in that
        // case.
        writer.value(value.isListing)
        writer.name("metaString")
        writer.value(value.metaString)
        writer.name("storeMetaString")
        writer.value(value.storeMetaString)
        writer.name("samplingImageOrderFormUrl")
        writer.value(value.samplingImageOrderFormUrl)
        writer.name("samplingImageUrl")
        writer.value(value.samplingImageUrl)
        writer.name("prescriptions")
        prescriptionsAdapter.toJson(writer, value.prescriptions)
        writer.name("parentTaskId")
        writer.value(value.parentTaskId)
        writer.name("nonCatalogueList")
        nonCatalogueListAdapter.toJson(writer, value.nonCatalogueList)
        writer.name("couponCode")
        writer.value(value.couponCode)
        // The keys written above follow the order of options, but fromJson matches by name and
        // does not rely on that order.
        writer.endObject()
    }
}
