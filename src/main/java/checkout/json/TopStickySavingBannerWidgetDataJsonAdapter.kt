/*
 * Converts TopStickySavingBannerWidgetData to and from JSON. title and subtitle are TextComponent
 * objects read through nested Moshi adapters, while title_icon and subtitle_icon are plain
 * strings. Every field is optional, so fromJson never throws for a missing key, and an empty
 * object yields an instance with all four fields null. toJson writes the four keys in a fixed
 * order.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.core.checkout.model.TextComponent
import `in`.core.checkout.model.TopStickySavingBannerWidgetData
import se.ansman.kotshi.NamedJsonAdapter

public class TopStickySavingBannerWidgetDataJsonAdapter(moshi: Moshi): NamedJsonAdapter<TopStickySavingBannerWidgetData>("KotshiJsonAdapter(TopStickySavingBannerWidgetData)") {
    /**
     * Two adapters of the same type are kept as separate fields, one per property, and each is
     * fetched once from the Moshi passed in.
     */
    @JvmField
    public val titleAdapter: JsonAdapter<TextComponent> = moshi.adapter(TextComponent::class.java, setOf(), "title")

    @JvmField
    public val subtitleAdapter: JsonAdapter<TextComponent> = moshi.adapter(TextComponent::class.java, setOf(), "subtitle")

    @JvmField
    public val options: JsonReader.Options = JsonReader.Options.of("title", "title_icon", "subtitle", "subtitle_icon")

    override fun fromJson(reader: JsonReader): TopStickySavingBannerWidgetData?  {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<TopStickySavingBannerWidgetData>()
        }

        reader.beginObject()
        var   titleValue_: TextComponent? = null
        var   titleIconValue_: String? = null
        var   subtitleValue_: TextComponent? = null
        var   subtitleIconValue_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    titleValue_ = titleAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null is skipped and titleIconValue_ stays null, which is also what an
                    // absent key gives.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                         titleIconValue_ = reader.nextString()
                    }
                }
                2 -> {
                    subtitleValue_ = subtitleAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                         subtitleIconValue_ = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped, so extra keys in the input do not make parsing
                    // fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are passed straight through, so a repeated key keeps its last value. For example,
        // {"title_icon":"a","title_icon":"b"} gives titleIcon "b".
        val result= TopStickySavingBannerWidgetData(
            title = titleValue_,
            titleIcon = titleIconValue_,
            subtitle = subtitleValue_,
            subtitleIcon = subtitleIconValue_
        )

        return result;
    }

    override fun toJson(writer: JsonWriter, value: TopStickySavingBannerWidgetData?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("title_icon")
        // The icon strings go straight to writer.value and need no nested adapter.
        writer.value(value.titleIcon)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value.subtitle)
        writer.name("subtitle_icon")
        writer.value(value.subtitleIcon)
        writer.endObject()
    }
}
