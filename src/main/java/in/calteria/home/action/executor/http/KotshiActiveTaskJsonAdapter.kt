/*
 * Polymorphic Moshi adapter for ActiveTask that picks a subtype adapter from the taskState label.
 * Writing dispatches on the runtime subtype. Reading scans a peeked copy of the object for
 * taskState, then lets the chosen adapter consume the real reader from the start of the object.
 * The position of each label in options must match the position of its adapter in adapters.
 */
package `in`.calteria.home.action.executor.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiActiveTaskJsonAdapter (moshi: Moshi): NamedJsonAdapter<ActiveTask>("KotshiJsonAdapter(ActiveTask)") {

    private val labelKeyOptions = JsonReader.Options.of("taskState")

    /**
     * Index order pairs with adapters, so FINDING_RUNNER gives index 0 and selects the
     * LookingForPartnerTask adapter.
     */
    private val options = JsonReader.Options.of("FINDING_RUNNER", "NO_PARTNER_FOUND", "RIDE_IN_PROGRESS")

    private val adapters: Array<JsonAdapter<ActiveTask>> = arrayOf(
        moshi.adapter<ActiveTask>(LookingForPartnerTask::class.java),
        moshi.adapter<ActiveTask>(NoPartnerFoundTask::class.java),
        moshi.adapter<ActiveTask>(RideInProgressTask::class.java)
    )

    override fun toJson(writer: JsonWriter, value: ActiveTask?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val adapter = when (value) {
            is LookingForPartnerTask -> adapters[0]
            is NoPartnerFoundTask -> adapters[1]
            is RideInProgressTask -> adapters[2]
        }
        adapter.toJson(writer, value)
    }

    override fun fromJson(reader: JsonReader): ActiveTask? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<ActiveTask>()
        }
        // peekJson reads ahead without advancing reader, so the subtype adapter still sees the
        // whole object, including taskState and any keys before it.
        reader.peekJson().use { peeker ->
            peeker.setFailOnUnknown(false)
            peeker.beginObject()
            while (peeker.hasNext()) {
                val selectedName = peeker.selectName(labelKeyOptions)
                if (selectedName != -1) {
                    val selectedLabelIndex = peeker.selectString(options)
                    // A label not in options, such as "CANCELLED", stops decoding with its value
                    // in the message.
                    if (selectedLabelIndex == -1) {
                        throw JsonDataException("Expected one of [FINDING_RUNNER, NO_PARTNER_FOUND, RIDE_IN_PROGRESS] for key 'taskState' but found " + peeker.nextString())
                    }
                    return adapters[selectedLabelIndex].fromJson(reader)
                }
                else {
                    peeker.skipName()
                    peeker.skipValue()
                }

            }
            // Reached only when the object has no taskState key at all; for example {} fails here.
            throw JsonDataException("Missing label for taskState")
        }
    }
}
