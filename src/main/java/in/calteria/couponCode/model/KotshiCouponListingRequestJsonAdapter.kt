/*
 * Converts CouponListingRequest to and from a JSON object with the keys task_reference_id,
 * location and dzids. fromJson requires task_reference_id and dzids and builds the request from
 * those two. It sets location through copy only when the key was present, so a missing location
 * keeps the constructor default.
 */
package `in`.calteria.couponCode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiCouponListingRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CouponListingRequest>("KotshiJsonAdapter(CouponListingRequest)") {

    private val locationAdapter: JsonAdapter<CouponLocationData> = moshi.adapter(CouponLocationData::class.java, setOf(), "location")

    private val dzidsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "dzids")

    /**
     * The when in fromJson matches keys by their index in this list, so the order here must stay
     * in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("task_reference_id", "location", "dzids")

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, request: CouponListingRequest?) {
        if (request == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("task_reference_id")
        writer.value(request.taskReferenceId)

        writer.name("location")
        locationAdapter.toJson(writer, request.location)

        writer.name("dzids")
        dzidsAdapter.toJson(writer, request.dzids)

        writer.endObject()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CouponListingRequest? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        var _request: CouponListingRequest? = null
        reader.beginObject()

        var taskReferenceId: String? = null

        var dzids: List<String>? = null

        var location: CouponLocationData? = null
        // Presence flag for location. {"location": null} replaces the default with the adapter's
        // result, while a missing key keeps the default.
        var locationSet = false

        var missingPropMessage: StringBuilder? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null task_reference_id is skipped and stays null, and the check after the
                    // loop then reports it as missing.
                    if (reader.peek() != JsonReader.Token.NULL) {
                        taskReferenceId = reader.nextString()
                    } else {
                        reader.skipValue()
                    }
                }

                1 -> {
                    location = locationAdapter.fromJson(reader)
                    locationSet = true
                }

                2 -> {
                    dzids = dzidsAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (taskReferenceId == null) {
            // The two-argument form passes the property name together with its JSON key, because
            // the two differ here.
            missingPropMessage = missingPropMessage.appendNullableError("taskReferenceId", "task_reference_id")
        }
        if (dzids == null) {
            missingPropMessage = missingPropMessage.appendNullableError("dzids")
        }
        // Both missing fields are collected before throwing, so an empty object {} reports
        // taskReferenceId and dzids in one exception.
        if (missingPropMessage != null) {
            throw JsonDataException(missingPropMessage.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The assertions hold because a null in either value would already have thrown above.
        val result = taskReferenceId.let { taskReferenceIdNotNull ->
            dzids.let { dzidsNotNull ->
                CouponListingRequest(taskReferenceId = taskReferenceIdNotNull!!, dzids = dzidsNotNull!!)
            }
        }

        _request = result

        // Without a "location" entry the constructor's default is kept.
        _request = _request.copy(location = if (locationSet) location else _request.location)
        return _request
    }
}
