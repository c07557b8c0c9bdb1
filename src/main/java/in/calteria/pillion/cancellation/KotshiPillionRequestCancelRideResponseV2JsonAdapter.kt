/*
 * Converts PillionRequestCancelRideResponseV2 to and from a JSON object with the keys
 * cancelReasons, cancellationFee and title. The two nested fields go through Moshi adapters looked
 * up once when this adapter is built, while title is read and written as a plain string. Reading
 * matches each key against a prebuilt option list.
 */
package `in`.calteria.pillion.cancellation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.pillion.network.CancelReasons
import `in`.calteria.pillion.network.CancellationFee
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPillionRequestCancelRideResponseV2JsonAdapter(moshi: Moshi) : NamedJsonAdapter<PillionRequestCancelRideResponseV2>("KotshiJsonAdapter(PillionRequestCancelRideResponseV2)") {
    private val cancelReasonsAdapter = moshi.adapter<CancelReasons?>(CancelReasons::class.java, setOf(), "cancelReasons")
    private val cancellationFeeAdapter = moshi.adapter<CancellationFee?>(CancellationFee::class.java, setOf(), "cancellationFee")
    /**
     * Key order here fixes the indices matched in fromJson: 0 is cancelReasons, 1 is
     * cancellationFee and 2 is title.
     */
    private val options = JsonReader.Options.of("cancelReasons", "cancellationFee", "title")

    override fun toJson(writer: JsonWriter, value: PillionRequestCancelRideResponseV2?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()

        writer.name("cancelReasons")
        cancelReasonsAdapter.toJson(writer, value.cancelReasons)

        writer.name("cancellationFee")
        cancellationFeeAdapter.toJson(writer, value.cancellationFee)

        writer.name("title")
        writer.value(value.title)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PillionRequestCancelRideResponseV2? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }


        reader.beginObject()
        // Keys absent from the input leave their field null, and a key seen twice keeps its last
        // value.
        var cancelReasons: CancelReasons? = null
        var cancellationFee: CancellationFee? = null
        var title: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cancelReasons = cancelReasonsAdapter.fromJson(reader)
                1 -> cancellationFee = cancellationFeeAdapter.fromJson(reader)
                2 -> {
                    // A JSON null for title is skipped, so title keeps its earlier value, which is
                    // null unless a previous title key set it.
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    } else {
                        title = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown keys are dropped with their values, so {"extra":1,"title":"Why?"}
                    // yields only title set to Why? and the other two fields null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PillionRequestCancelRideResponseV2(cancelReasons, cancellationFee, title)
    }
}
