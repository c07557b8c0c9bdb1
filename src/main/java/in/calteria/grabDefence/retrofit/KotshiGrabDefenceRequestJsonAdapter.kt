/*
 * Converts GrabDefenceRequest to and from JSON by hand, using Moshi's streaming reader and writer
 * with the same snake_case keys as the data class. fromJson reads each known key into a local
 * nullable and skips unknown keys. It then gathers every missing field into one error before it
 * builds the object. toJson writes the six keys in a fixed order. The enum field goes through an
 * adapter taken from the Moshi instance passed to the constructor, so that Moshi must be able to
 * supply a GrabScanPlaceType adapter.
 */
package `in`.calteria.grabDefence.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGrabDefenceRequestJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GrabDefenceRequest>("KotshiJsonAdapter(GrabDefenceRequest)") {
    private val gRAB_SCAN_PLACE_TYPEAdapter: JsonAdapter<GrabScanPlaceType> =
        moshi.adapter(GrabScanPlaceType::class.java)

    /**
     * selectName returns the index of the matched key in this list, so the when branches 0 to 5
     * below must stay in the same order; reordering the keys without renumbering the branches
     * would store values in the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "entity_id", "app_version", "country_code", "platform", "customer_event_type",
        "customer_event_id"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GrabDefenceRequest? {
        // A top-level JSON null gives a null request rather than an error.
        if (reader.peek() == Token.NULL) {
            return reader.nextNull()
        }
        var entityId: String? = null
        var appVersion: String? = null
        var countryCode: String? = null
        var platform: String? = null
        var pageType: GrabScanPlaceType? = null
        var cleverTapSessionId: String? = null

        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but explicitly null is skipped, which leaves the variable
                // null, so it is reported as missing below just like an absent key.
                0 -> if (reader.peek() == Token.NULL) reader.skipValue() else entityId =
                    reader.nextString()
                1 -> if (reader.peek() == Token.NULL) reader.skipValue() else appVersion =
                    reader.nextString()
                2 -> if (reader.peek() == Token.NULL) reader.skipValue() else countryCode =
                    reader.nextString()
                3 -> if (reader.peek() == Token.NULL) reader.skipValue() else platform =
                    reader.nextString()
                // Unlike the string fields, this value is not checked for NULL here; it goes
                // straight to the enum adapter.
                4 -> pageType = gRAB_SCAN_PLACE_TYPEAdapter.fromJson(reader)
                5 -> if (reader.peek() == Token.NULL) reader.skipValue() else cleverTapSessionId =
                    reader.nextString()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject();

        // The builder stays null until the first missing field, so it also serves as the flag for
        // whether to throw; for example, missing entity_id and platform give a single message that
        // names both.
        var missingPropertyBuilder: StringBuilder? = null
        if (entityId == null) {
            missingPropertyBuilder = missingPropertyBuilder.appendNullableError("entityId", "entity_id")
        }
        if (appVersion == null) {
            missingPropertyBuilder = missingPropertyBuilder.appendNullableError("appVersion", "app_version")
        }
        if (countryCode == null) {
            missingPropertyBuilder = missingPropertyBuilder.appendNullableError("countryCode", "country_code")
        }
        if (platform == null) {
            // The JSON key is the same as the property name here, so only one name is passed.
            missingPropertyBuilder = missingPropertyBuilder.appendNullableError("platform")
        }
        if (pageType == null) {
            missingPropertyBuilder = missingPropertyBuilder.appendNullableError("pageType", "customer_event_type")
        }
        if (cleverTapSessionId == null) {
            missingPropertyBuilder =
                missingPropertyBuilder.appendNullableError("cleverTapSessionId", "customer_event_id")
        }

        if (missingPropertyBuilder != null) {
            // getPath is read after endObject, so the path points to the object as a whole, not to
            // a single field.
            throw JsonDataException(missingPropertyBuilder.append(" (at path ")
                                      .append(reader.getPath()).append(')').toString())
        }

        // These !! assertions cannot fail, because every null case has already thrown above.
        return GrabDefenceRequest(entityId!!, appVersion!!, countryCode!!, platform!!, pageType!!,
                                  cleverTapSessionId!!)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, grabDefenceRequest: GrabDefenceRequest?) {
        if (grabDefenceRequest == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("entity_id")
        writer.value(grabDefenceRequest.entityId)

        writer.name("app_version")
        writer.value(grabDefenceRequest.appVersion)

        writer.name("country_code")
        writer.value(grabDefenceRequest.countryCode)

        writer.name("platform")
        writer.value(grabDefenceRequest.platform)

        writer.name("customer_event_type")
        // The enum is written through the same adapter used for reading, so its wire form is
        // whatever that adapter produces.
        gRAB_SCAN_PLACE_TYPEAdapter.toJson(writer, grabDefenceRequest.pageType)

        writer.name("customer_event_id")
        writer.value(grabDefenceRequest.cleverTapSessionId)

        writer.endObject()
    }
}
