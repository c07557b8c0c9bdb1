/*
 * Converts HeaderData to and from a six-key JSON object in which only subtitle must be present and
 * non-null. fromJson reads the two strings directly and hands the nested objects to adapters built
 * from Moshi. For titleImage, background and eta it also records whether their key appeared. It
 * builds HeaderData from the required and always-passed values, then copies in the tracked ones
 * only when seen, so absent keys keep HeaderData's own defaults.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

@Suppress("ClassName", "DuplicatedCode", "RedundantVisibilityModifier", "UNCHECKED_CAST", "unused")
class KotshiHeaderDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HeaderData>("KotshiJsonAdapter(HeaderData)") {

    private val subtitleAdapter: JsonAdapter<SwitchTextData> = moshi.adapter(SwitchTextData::class.java, setOf(), "subtitle")
    private val backgroundAdapter: JsonAdapter<BackgroundSupportData> = moshi.adapter(BackgroundSupportData::class.java, setOf(), "background")
    private val etaAdapter: JsonAdapter<EtaSupportData> = moshi.adapter(EtaSupportData::class.java, setOf(), "eta")
    private val themePropertiesAdapter: JsonAdapter<HeaderThemeProperties> = moshi.adapter(HeaderThemeProperties::class.java, setOf(), "themeProperties")

    /**
     * Indices 0 to 5 here select the when branches below, so both lists must stay in the same
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("titleImage", "subtitle", "background", "eta", "statusBarColor", "themeProperties")

    override fun fromJson(reader: JsonReader): HeaderData? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<HeaderData>()

        reader.beginObject()
        var titleImage: String? = null
        var titleImageIsSet = false
        var subtitle: SwitchTextData? = null
        var background: BackgroundSupportData? = null
        var backgroundIsSet = false
        var eta: EtaSupportData? = null
        var etaIsSet = false
        var statusBarColor: String? = null
        var themeProperties: HeaderThemeProperties? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        titleImage = reader.nextString()
                    }
                    // The flag is set even when the value was null, so "titleImage": null replaces
                    // the default with null, while a missing key leaves the default.
                    titleImageIsSet = true
                }

                1 -> {
                    subtitle = subtitleAdapter.fromJson(reader)
                }

                2 -> {
                    background = backgroundAdapter.fromJson(reader)
                    // Presence is recorded whatever the adapter returned, so a null from it also
                    // overrides the default.
                    backgroundIsSet = true
                }

                3 -> {
                    eta = etaAdapter.fromJson(reader)
                    etaIsSet = true
                }

                // statusBarColor has no presence flag. It goes straight to the constructor, so a
                // missing or null key gives null rather than any default.
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        statusBarColor = reader.nextString()
                    }
                }

                5 -> {
                    themeProperties = themePropertiesAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: HeaderData? = null
        var exception: StringBuilder? = null
        // Only subtitle is checked, and a JSON null subtitle fails exactly as a missing one does.
        if (subtitle == null) exception = exception.appendNullableError("subtitle")
        if (exception == null) {
            result = HeaderData(subtitle = subtitle!!, statusBarColor = statusBarColor, themeProperties = themeProperties)
            // Example: {"subtitle":{...},"eta":null} raises only etaIsSet. The copy keeps the
            // default titleImage and background and puts whatever the eta adapter returned for
            // null into eta.
            result = result!!.copy(
                titleImage = if (titleImageIsSet) titleImage else result.titleImage,
                background = if (backgroundIsSet) background else result.background,
                eta = if (etaIsSet) eta else result.eta
            )
        }
        if (result == null) throw JsonDataException("$exception (at path ${reader.path})")
        return result
    }

    override fun toJson(writer: JsonWriter, value: HeaderData?) {
        if (value == null) { writer.nullValue(); return }
        writer.beginObject()
        writer.name("titleImage")
        // All six names are written even when a value is null. Unless the writer has
        // serializeNulls on, Moshi drops a name whose value is null.
        writer.value(value.titleImage)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value.subtitle)
        writer.name("background")
        backgroundAdapter.toJson(writer, value.background)
        writer.name("eta")
        etaAdapter.toJson(writer, value.eta)
        writer.name("statusBarColor")
        writer.value(value.statusBarColor)
        writer.name("themeProperties")
        themePropertiesAdapter.toJson(writer, value.themeProperties)
        writer.endObject()
    }
}
