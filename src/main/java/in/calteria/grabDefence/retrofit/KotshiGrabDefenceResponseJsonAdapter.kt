/*
 * Converts GrabDefenceResponse to and from JSON with Moshi's streaming API. Only status is
 * required: fromJson throws a JsonDataException when it is absent or null. guardian_event_id and
 * guardian_event_token simply stay null when they are missing. Unknown keys are skipped, and
 * toJson emits the fields in a fixed order.
 */
package `in`.calteria.grabDefence.retrofit

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGrabDefenceResponseJsonAdapter() :
    NamedJsonAdapter<GrabDefenceResponse>("KotshiJsonAdapter(GrabDefenceResponse)") {
    /**
     * The indices of this list are what selectName returns, so the when branches 0 to 2 must
     * follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "guardian_event_id", "guardian_event_token"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GrabDefenceResponse? {
        if (reader.peek() == Token.NULL) {
            return reader.nextNull()
        }
        // Read each property into its own variable.
        // When we read a known property we stash it in that variable.
        // When we're done, if all required properties were set we create the object.
        var status: String? = null
        var guardianEventId: String? = null
        var guardianEventToken: String? = null

        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> if (reader.peek() == Token.NULL) reader.skipValue() else status =
                    reader.nextString()
                // A null id or token is skipped and stays null, which is accepted because these
                // fields are optional.
                1 -> if (reader.peek() == Token.NULL) reader.skipValue() else guardianEventId =
                    reader.nextString()
                2 -> if (reader.peek() == Token.NULL) reader.skipValue() else guardianEventToken =
                    reader.nextString()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject();

        var missingPropertyBuilder: StringBuilder? = null
        // status is the only required field; for example, {"guardian_event_token":"x"} fails with
        // a message that names status.
        if (status == null) {
            missingPropertyBuilder = missingPropertyBuilder.appendNullableError("status")
        }

        if (missingPropertyBuilder != null) {
            throw JsonDataException(missingPropertyBuilder.append(" (at path ")
                                        .append(reader.getPath()).append(')').toString())
        }

        // status!! cannot fail after the throw above; the other two values pass through as they
        // are, possibly null.
        return GrabDefenceResponse(status!!, guardianEventId, guardianEventToken)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, grabDefenceResponse: GrabDefenceResponse?) {
        if (grabDefenceResponse == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("status")
        writer.value(grabDefenceResponse.status)

        writer.name("guardian_event_id")
        writer.value(grabDefenceResponse.guardianEventId)

        writer.name("guardian_event_token")
        writer.value(grabDefenceResponse.guardianEventToken)

        writer.endObject()
    }
}
