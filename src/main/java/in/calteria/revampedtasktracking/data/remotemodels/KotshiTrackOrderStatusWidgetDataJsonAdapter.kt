/*
 * Maps a JSON object with the keys title, subtitle, icon_url and progress_bar to
 * TrackOrderStatusWidgetData and back, using Moshi. Title, subtitle and progress_bar go through
 * adapters fetched once from the Moshi instance at construction, while icon_url is read and
 * written as a plain string. Reading throws JsonDataException when title or subtitle ends up null.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiTrackOrderStatusWidgetDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TrackOrderStatusWidgetData>("KotshiJsonAdapter(TrackOrderStatusWidgetData)") {
    private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter<SpanText>(SpanText::class.java, setOf(), "title")

    private val subtitleAdapter: JsonAdapter<List<SpanText>> = moshi.adapter<List<SpanText>>(Types.newParameterizedType(List::class.java, SpanText::class.java), setOf(), "subtitle")
    private val progressBarAdapter: JsonAdapter<ProgressBarData> = moshi.adapter<ProgressBarData>(ProgressBarData::class.java, setOf(), "progressBar")

    /**
     * Each name's position is the index selectName returns in fromJson, so "icon_url" takes branch
     * 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "icon_url", "progress_bar")

    override fun fromJson(reader: JsonReader): TrackOrderStatusWidgetData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<TrackOrderStatusWidgetData>()
        }
        reader.beginObject()
        var title: SpanText? = null
        var subtitle: List<SpanText>? = null
        var iconUrl: String? = null
        var progressBar: ProgressBarData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys (-1) are skipped together with their whole value, nested
                    // objects included.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value. An explicit null leaves title null
                // and so triggers the missing-property error below.
                0 -> title = titleAdapter.fromJson(reader)
                1 -> subtitle = subtitleAdapter.fromJson(reader)
                2 -> {
                    // A null is consumed without assignment, so iconUrl stays null or keeps a
                    // value from an earlier duplicate key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        iconUrl = reader.nextString()
                    }
                }
                3 -> {
                    progressBar = progressBarAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Stays null until a required property is missing, and it builds up one message, so a
        // missing title and subtitle are both reported in a single exception.
        var missingPropertyBuilder: StringBuilder? = null
        if (title == null) {
            missingPropertyBuilder = missingPropertyBuilder.appendNullableError("title")
        }
        if (subtitle == null) {
            missingPropertyBuilder = missingPropertyBuilder.appendNullableError("subtitle")
        }

        if (missingPropertyBuilder != null) {
            throw JsonDataException(missingPropertyBuilder.append(" (at path ").append(reader.path).append(')').toString())
        }

        // The !! assertions cannot throw here, because the check above has already rejected a null
        // title or subtitle.
        return TrackOrderStatusWidgetData(
                title = title!!,
                subtitle = subtitle!!,
                iconUrl = iconUrl,
                progressBar = progressBar
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackOrderStatusWidgetData?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        // All four keys are written in a fixed order, whichever of them were present on input.
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value_.subtitle)
        writer.name("icon_url")
        writer.value(value_.iconUrl)
        writer.name("progress_bar")
        progressBarAdapter.toJson(writer, value_.progressBar)
        writer.endObject()
    }
}
