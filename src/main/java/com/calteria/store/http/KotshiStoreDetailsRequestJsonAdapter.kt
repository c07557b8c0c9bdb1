/*
 * Converts StoreDetailsRequest objects to and from JSON for Moshi, and delegates the nested
 * location object to a Location adapter obtained once at construction. fromJson reads every known
 * key into a local and skips unknown keys. It then checks that location, userId, tag and subtag
 * are present and non-null, and throws a single JsonDataException that lists each missing one. It
 * builds the object from the read values and then copies it, so that five properties with
 * constructor defaults take the read value only when their key appeared. toJson writes the same
 * keys back.
 */
package com.calteria.store.http

import com.calteria.pojo.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoreDetailsRequestJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<StoreDetailsRequest>("KotshiJsonAdapter(StoreDetailsRequest)") {

    private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, emptySet(),
            "location")

    /**
     * The position of a name in this list is the number selectName returns, and the when branches
     * in fromJson match on it, so adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("location",
            "taskId",
            "userId",
            "tag",
            "subtag",
            "storeMetaString",
            "skuMetaString",
            "category",
            "filterVeg",
            "dzid",
            "taskReferenceId")

    override fun fromJson(reader: JsonReader): StoreDetailsRequest? {
        // A JSON null in place of the object is consumed and returned as null.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<StoreDetailsRequest>()

        var _errors: StringBuilder? = null

        var location: Location? = null
        var taskId: String? = null
        var userId: String? = null
        var tag: String? = null
        var subtag: String? = null
        var storeMetaString: String? = null
        var skuMetaString: String? = null
        var category: String? = null
        var filterVeg: Boolean? = null
        var dzid: String? = null
        var taskReferenceId: String? = null

        // These flags record which defaulted properties appeared in the JSON: set0
        // storeMetaString, set1 category, set2 filterVeg, set3 dzid, set4 taskReferenceId. A
        // present key, even with a null value, overrides the constructor default. An absent key
        // keeps the default.
        var set0: Boolean = false
        var set1: Boolean = false
        var set2: Boolean = false
        var set3: Boolean = false
        var set4: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a key that is not in options, and the -1 branch skips both
            // the name and its value, so extra keys in the payload are ignored. A key repeated
            // within the object overwrites its earlier value.
            when (reader.selectName(options)) {
                0 ->
                    location = locationAdapter.fromJson(reader)
                // taskId has no presence flag and is not checked later, so an absent key and a
                // null value both leave it null.
                1 -> taskId = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                2 -> userId = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                3 -> tag = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                4 -> subtag = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                5 -> {
                    storeMetaString = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    set0 = true
                }
                6 -> skuMetaString = if (reader.peek() != JsonReader.Token.NULL) {
                    reader.nextString()
                } else {
                    reader.skipValue()
                    null
                }
                7 -> {
                    category = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    set1 = true
                }
                8 -> {
                    filterVeg = if (reader.peek() != JsonReader.Token.NULL) {
                        // nextBoolean accepts only a JSON true or false, so a quoted "true" makes
                        // it throw JsonDataException.
                        reader.nextBoolean()
                    } else {
                        reader.skipValue()
                        null
                    }
                    set2 = true
                }
                9 -> {
                    dzid = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    set3 = true
                }
                10 -> {
                    taskReferenceId = if (reader.peek() != JsonReader.Token.NULL) {
                        reader.nextString()
                    } else {
                        reader.skipValue()
                        null
                    }
                    set4 = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each check appends to the same builder, so a payload missing both userId and tag
        // produces one exception naming both, rather than failing at the first.
        if (location == null) _errors = _errors.appendNullableError("location")
        if (userId == null) _errors = _errors.appendNullableError("userId")
        if (tag == null) _errors = _errors.appendNullableError("tag")
        if (subtag == null) _errors = _errors.appendNullableError("subtag")

        // The reader's path is added to the message to locate the bad object within a larger
        // document.
        if (_errors != null) throw JsonDataException(_errors?.append(" (at path ")?.append(reader.path)?.append(')')?.toString())

        // The !! assertions hold because a null in any of these four threw above. skuMetaString is
        // passed by name, and the five flagged properties are left out so that the constructor
        // supplies their defaults.
        val _result: StoreDetailsRequest = StoreDetailsRequest(location!!,taskId,userId!!,tag!!,subtag!!,skuMetaString = skuMetaString)
        // For example, with a payload holding only the four required keys plus "filterVeg": true,
        // only set2 is true. The copy then takes filterVeg = true and keeps the constructor's
        // values for storeMetaString, category, dzid and taskReferenceId.
        return _result.copy(storeMetaString = if (set0) storeMetaString else _result.storeMetaString,category = if (set1) category else _result.category,filterVeg = if (set2) filterVeg else _result.filterVeg,dzid = if (set3) dzid else _result.dzid,taskReferenceId = if (set4) taskReferenceId else _result.taskReferenceId)
    }

    override fun toJson(writer: JsonWriter, value: StoreDetailsRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        // All eleven names are written in a fixed order, including optional ones holding null.
        writer.name("location")
        // Location is written through the same adapter instance that fromJson reads with, so its
        // nested form is whatever that adapter produces.
        locationAdapter.toJson(writer, value?.location)
        writer.name("taskId")
        writer.value(value?.taskId)
        writer.name("userId")
        writer.value(value?.userId)
        writer.name("tag")
        writer.value(value?.tag)
        writer.name("subtag")
        writer.value(value?.subtag)
        writer.name("storeMetaString")
        writer.value(value?.storeMetaString)
        writer.name("skuMetaString")
        writer.value(value?.skuMetaString)
        writer.name("category")
        writer.value(value?.category)
        writer.name("filterVeg")
        writer.value(value?.filterVeg)
        writer.name("dzid")
        writer.value(value?.dzid)
        writer.name("taskReferenceId")
        writer.value(value?.taskReferenceId)
        writer.endObject()
    }
}
