/*
 * Moshi adapter that reads and writes BackgroundSupportData as a JSON object with six keys.
 * fromJson reads each known key into a local and skips unknown keys. An explicit null is treated
 * like an absent key. image, lottie, type, color and gradient go into the constructor as read, and
 * aspectRatio keeps its constructor default unless a number was read. toJson writes all six keys
 * in a fixed order, handing the gradient to an adapter taken from the Moshi instance given at
 * construction.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.http.CustomGradient
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBackgroundSupportDataJsonAdapter(moshi : Moshi)
    : NamedJsonAdapter<BackgroundSupportData>("KotshiJsonAdapter(BackgroundSupportData)") {
    private val options : JsonReader.Options
    private val gradientAdapter : JsonAdapter<CustomGradient?>

    init {
        this.gradientAdapter = moshi.adapter(CustomGradient::class.java, setOf<Annotation?>(), "gradient")
        // Positions in this list are the indices selectName returns, so the when branches below
        // depend on this exact order; any other key yields -1.
        this.options = JsonReader.Options.of("image", "lottie", "aspectRatio", "type", "color", "gradient")
    }

    override fun fromJson(reader : JsonReader) : BackgroundSupportData? = if (reader.peek() == JsonReader.Token.NULL) {
        reader.nextNull<BackgroundSupportData?>()
    } else {
        reader.beginObject()
        var image : String? = null
        var lottie : String? = null
        var aspectRatio = 0f
        var type : String? = null
        var color : String? = null
        var gradient : CustomGradient? = null
        var aspectRatioExists = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null value is consumed and continue skips the assignment, leaving image null,
                // the same as an absent key.
                0 -> image = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                } else {
                    reader.nextString()
                }
                1 -> lottie = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                } else {
                    reader.nextString()
                }
                // The exists flag is set only after a number is read. For {"aspectRatio":null},
                // continue bypasses it and the default survives, whereas {"aspectRatio":1.5}
                // yields 1.5.
                2 -> {
                    aspectRatio = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        continue
                    } else {
                        reader.nextFloat()
                    }
                    aspectRatioExists = true
                }
                3 -> type = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                } else {
                    reader.nextString()
                }
                4 -> color = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    continue
                } else {
                    reader.nextString()
                }
                // There is no null check here: the value token, null or not, goes straight to
                // gradientAdapter.
                5 -> gradient = this.gradientAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // aspectRatio is left out of the constructor so its default applies, then copy swaps in
        // the parsed value only when the key carried a number.
        val result = BackgroundSupportData(image = image, lottie = lottie, type = type, color = color, gradient = gradient)
        result.copy(aspectRatio = if (aspectRatioExists) aspectRatio else result.aspectRatio)
    }

    override fun toJson(writer : JsonWriter, backgroundSupportDatum : BackgroundSupportData?) {
        if (backgroundSupportDatum == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("image")
            writer.value(backgroundSupportDatum.image)
            writer.name("lottie")
            writer.value(backgroundSupportDatum.lottie)
            writer.name("aspectRatio")
            writer.value(backgroundSupportDatum.aspectRatio)
            writer.name("type")
            writer.value(backgroundSupportDatum.type)
            writer.name("color")
            writer.value(backgroundSupportDatum.color)
            writer.name("gradient")
            this.gradientAdapter.toJson(writer, backgroundSupportDatum.gradient)
            writer.endObject()
        }
    }
}
