/*
 * Converts RepeatTaskResponse to and from JSON, handing the two nested pickup and drop objects and
 * the category list to Moshi adapters, and reading the remaining scalar fields directly. fromJson
 * collects values into locals, then builds the response in two stages. The constructor receives
 * most fields, with originalAppTag required. Then copy calls apply selectedCategories, error and
 * code only when the input supplied them, so the class's own defaults survive for absent keys.
 * toJson always writes all thirteen keys.
 */
package com.calteria.pojo.repeat

import com.calteria.pojo.createtask.DiscoveryPNDDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import kotlin.collections.emptySet

class KotshiRepeatTaskResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<RepeatTaskResponse>("KotshiJsonAdapter(RepeatTaskResponse)") {
    /**
     * Pickup and drop share one model type but get separate adapters; the third argument names the
     * field in Moshi's lookup error messages.
     */
    private val pickupDetailsAdapter: JsonAdapter<DiscoveryPNDDetail> =
        moshi.adapter<DiscoveryPNDDetail>(
            DiscoveryPNDDetail::class.java,
            emptySet(),
            "pickupDetails"
        )
    private val dropDetailsAdapter: JsonAdapter<DiscoveryPNDDetail> =
        moshi.adapter<DiscoveryPNDDetail>(
            DiscoveryPNDDetail::class.java,
            emptySet(),
            "dropDetails"
        )
    private val selectedCategoriesAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "selectedCategories"
    )
    /**
     * Indices 0 to 12 here drive the when in fromJson. The response key is the lowercase "subtag",
     * unlike the request's "subTag", so each spelling matches only its own adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pickupDetails",
        "dropDetails",
        "taskId",
        "parentTaskId",
        "tag",
        "subtag",
        "isSkuTask",
        "metaString",
        "selectedCategories",
        "originalAppTag",
        "pageType",
        "error",
        "code"
    )

    override fun toJson(writer: JsonWriter, value_: RepeatTaskResponse?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        with(writer) {
            name("pickupDetails")
            pickupDetailsAdapter.toJson(writer, value_.pickupDetails)
            name("dropDetails")
            dropDetailsAdapter.toJson(writer, value_.dropDetails)
            name("taskId")
            value(value_.taskId)
            name("parentTaskId")
            value(value_.parentTaskId)
            name("tag")
            value(value_.tag)
            name("subtag")
            value(value_.subtag)
            name("isSkuTask")
            // isSkuTask is a nullable Boolean, so a missing value is written as JSON null rather
            // than false.
            value(value_.isSkuTask)
            name("metaString")
            value(value_.metaString)
            name("selectedCategories")
            selectedCategoriesAdapter.toJson(writer, value_.selectedCategories)
            name("originalAppTag")
            value(value_.originalAppTag)
            name("pageType")
            value(value_.pageType)
            name("error")
            value(value_.error)
            name("code")
            value(value_.code)
        }
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RepeatTaskResponse? {
        var pickupDetails: DiscoveryPNDDetail? = null
        var dropDetails: DiscoveryPNDDetail? = null
        var taskId: String? = null
        var parentTaskId: String? = null
        var tag: String? = null
        var subtag: String? = null
        var isSkuTask: Boolean? = null
        var metaString: String? = null
        var selectedCategories: List<String>? = null
        var originalAppTag: String? = null
        var pageType: String? = null
        var error: String? = null
        var code: String? = null
        // These flags record that the key was present at all, even with a null value. That lets an
        // explicit null be told apart from an absent key, which the nullable locals alone cannot
        // do.
        var error_set = false
        var code_set = false
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // JSON null handling for the nested objects is left to the delegated adapter,
                // unlike the scalar cases below.
                0 -> pickupDetails = pickupDetailsAdapter.fromJson(reader)
                1 -> dropDetails = dropDetailsAdapter.fromJson(reader)
                2 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    taskId = reader.nextString()
                }
                3 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    parentTaskId = reader.nextString()
                }
                4 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    tag = reader.nextString()
                }
                5 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    subtag = reader.nextString()
                }
                6 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    // nextBoolean accepts only a JSON boolean, so a string such as "true" makes
                    // the reader throw.
                    isSkuTask = reader.nextBoolean()
                }
                7 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    metaString = reader.nextString()
                }
                8 -> selectedCategories = selectedCategoriesAdapter.fromJson(reader)
                9 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    originalAppTag = reader.nextString()
                }
                10 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    pageType = reader.nextString()
                }
                // error_set is set after the value is consumed, whether it was a string or a null.
                11 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        error = reader.nextString()
                    }
                    error_set = true
                }
                12 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        code = reader.nextString()
                    }
                    code_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // selectedCategories, error and code are left out of the constructor so that their
        // declared defaults apply first. originalAppTag must end up non-null: if it is missing, or
        // only ever null, a JsonDataException is thrown carrying the reader's current path.
        var result = RepeatTaskResponse(
            pickupDetails = pickupDetails,
            dropDetails = dropDetails,
            taskId = taskId,
            parentTaskId = parentTaskId,
            tag = tag,
            subtag = subtag,
            isSkuTask = isSkuTask,
            metaString = metaString,
            originalAppTag = originalAppTag ?: throw JsonDataException(
                "${null.appendNullableError("originalAppTag")} (at path ${reader.path})"
            ),
            pageType = pageType
        )
        // For selectedCategories, a JSON null and a missing key are treated alike. Both keep the
        // constructor default, because only a non-null list triggers the copy.
        if (selectedCategories != null) {
            result = result.copy(selectedCategories = selectedCategories)
        }
        // With {"error":null}, error_set is true and error is null, so the copy overwrites the
        // default with null. When the key is absent, the default is kept.
        if (error_set) {
            result = result.copy(error = error)
        }
        if (code_set) {
            result = result.copy(code = code)
        }
        return result
    }
}
