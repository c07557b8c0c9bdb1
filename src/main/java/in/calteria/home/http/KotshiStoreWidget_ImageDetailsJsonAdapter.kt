/*
 * Converts StoreWidget.ImageDetails to and from a JSON object with the keys url, banner and
 * labelImageUrl. banner goes through Moshi's adapter for Banner, and the two strings are read
 * directly. No key is required, so an object with none of these keys gives an ImageDetails with
 * all three values null.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiStoreWidget_ImageDetailsJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<StoreWidget.ImageDetails>(
        "KotshiJsonAdapter(StoreWidget.ImageDetails)"
    ) {

    private val bannerAdapter: JsonAdapter<StoreWidget.ImageDetails.Banner> = moshi.adapter(
        StoreWidget.ImageDetails.Banner::class.java,
        setOf(), "banner"
    )

    /**
     * The positions 0 to 2 in this list are the branch numbers in fromJson, so reordering names
     * here means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "url",
        "banner",
        "labelImageUrl"
    )

    override fun fromJson(reader: JsonReader): StoreWidget.ImageDetails? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<StoreWidget.ImageDetails>()
        }

        var url: String? = null
        var banner: StoreWidget.ImageDetails.Banner? = null
        var labelImageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is skipped and leaves url unchanged, so with a repeated key an
                // earlier string survives a later null.
                0 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    url = reader.nextString()
                }

                1 -> banner = bannerAdapter.fromJson(reader)
                2 -> if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    labelImageUrl = reader.nextString()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nothing is required, so the object is always built from whatever was read.
        return StoreWidget.ImageDetails(
            url = url,
            banner = banner,
            labelImageUrl = labelImageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreWidget.ImageDetails?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        // The same three keys that fromJson reads are written, so the output parses back.
        writer.beginObject()
        writer.name("url")
        writer.value(value.url)
        writer.name("banner")
        bannerAdapter.toJson(writer, value.banner)
        writer.name("labelImageUrl")
        writer.value(value.labelImageUrl)
        writer.endObject()
    }
}
