/*
 * Converts SupportPageData to and from a JSON object with the keys orders_data,
 * inactive_channels_data and active_channels_data, handing each value to a nested adapter taken
 * from Moshi at construction. toJson writes all three keys in a fixed order. fromJson reads keys
 * in any order and notes which ones appeared, then copies them over a default SupportPageData so
 * missing keys keep its defaults.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiSupportPageDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SupportPageData>("KotshiJsonAdapter(SupportPageData)") {

    /**
     * The nested adapters are resolved once, when this adapter is built, and reused on every call.
     */
    private val recentOrderDataAdapter: JsonAdapter<RecentOrderData> = moshi.adapter<RecentOrderData>(RecentOrderData::class.java, setOf(), "recentOrderData")
    private val inactiveChannelsDataAdapter: JsonAdapter<InactiveChannelData> = moshi.adapter<InactiveChannelData>(InactiveChannelData::class.java, setOf(), "inactiveChannelsData")
    private val activeChannelsDataAdapter: JsonAdapter<ActiveChannelData> = moshi.adapter<ActiveChannelData>(ActiveChannelData::class.java, setOf(), "activeChannelsData")

    /**
     * The index order here drives the when in fromJson: 0 is orders_data, 1 is
     * inactive_channels_data and 2 is active_channels_data, so reordering the names alone would
     * route keys to the wrong fields.
     */
    private val options = JsonReader.Options.of(
            "orders_data", "inactive_channels_data", "active_channels_data"
    )

    override fun toJson(writer: JsonWriter, data: SupportPageData?) {
        // A null SupportPageData is written as a JSON null, not as an empty object.
        if (data == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("orders_data")
        recentOrderDataAdapter.toJson(writer, data.recentOrderData)
        writer.name("inactive_channels_data")
        inactiveChannelsDataAdapter.toJson(writer, data.inactiveChannelsData)
        writer.name("active_channels_data")
        activeChannelsDataAdapter.toJson(writer, data.activeChannelsData)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SupportPageData? {
        // Each flag records that its key was read, so a key that is present keeps whatever its
        // adapter returned, even null, while a missing key falls back to the default.
        var orders_dataIsSet = false
        var inactiveChannelsDataDataIsSet = false
        var activeChannelsDataIsSet = false
        var recentOrderDataValue: RecentOrderData? = null
        var inactiveChannelsDataValue: InactiveChannelData? = null
        var activeChannelsDataValue: ActiveChannelData? = null

        // A JSON null for the whole object returns null without entering the key loop.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<SupportPageData>()
        } else {
            reader.beginObject()
            while (reader.hasNext()) {
                // If a key repeats, the later value overwrites the earlier one.
                when (reader.selectName(options)) {
                    0 -> {
                        recentOrderDataValue = recentOrderDataAdapter.fromJson(reader)
                        orders_dataIsSet = true
                    }
                    1 -> {
                        inactiveChannelsDataValue = inactiveChannelsDataAdapter.fromJson(reader)
                        inactiveChannelsDataDataIsSet = true
                    }
                    2 -> {
                        activeChannelsDataValue = activeChannelsDataAdapter.fromJson(reader)
                        activeChannelsDataIsSet = true
                    }
                    -1 -> {
                        // Unknown keys are skipped together with their values, so extra keys don't
                        // fail the parse.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
        }
        // Fields that were absent from the JSON keep the defaults of SupportPageData
        val result = SupportPageData()
        // For example, input holding only orders_data takes recentOrderData from the JSON and both
        // channel fields from SupportPageData().
        return result.copy(
                recentOrderData = if (orders_dataIsSet) recentOrderDataValue else result.recentOrderData,
                inactiveChannelsData = if (inactiveChannelsDataDataIsSet) inactiveChannelsDataValue else result.inactiveChannelsData,
                activeChannelsData = if (activeChannelsDataIsSet) activeChannelsDataValue else result.activeChannelsData
        )
    }
}
