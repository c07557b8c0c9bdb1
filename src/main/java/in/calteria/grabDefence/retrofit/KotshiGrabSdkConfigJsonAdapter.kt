/*
 * Converts GrabSdkConfig to and from JSON with Moshi's streaming API. All three flags are
 * optional, so fromJson has no missing-field check. An empty object gives a config with every flag
 * null, and a JSON null gives a null config. Unknown keys are skipped, and toJson writes the flags
 * in a fixed order.
 */
package `in`.calteria.grabDefence.retrofit

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGrabSdkConfigJsonAdapter() :
    NamedJsonAdapter<GrabSdkConfig>("KotshiJsonAdapter(GrabSdkConfig)") {
    /**
     * The indices here must match the when branches 0 to 2 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "on_home_page_load", "on_checkout_page_load", "on_paynow_click"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GrabSdkConfig? {
        if (reader.peek() == Token.NULL) {
            return reader.nextNull()
        }
        // Read each property into its own variable.
        // When we read a known property we stash it in that variable.
        // When we're done, if all required properties were set we create the object.
        var onHomePageLoad: Boolean? = null
        var onCheckoutPageLoad: Boolean? = null
        var onPaynowClick: Boolean? = null

        reader.beginObject();
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // nextBoolean accepts only a JSON boolean, so a string value such as "true" fails
                // instead of being converted.
                0 -> if (reader.peek() == Token.NULL) reader.skipValue() else onHomePageLoad =
                    reader.nextBoolean()
                1 -> if (reader.peek() == Token.NULL) reader.skipValue() else onCheckoutPageLoad =
                    reader.nextBoolean()
                2 -> if (reader.peek() == Token.NULL) reader.skipValue() else onPaynowClick =
                    reader.nextBoolean()
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject();
        // Missing or explicitly null keys become null fields here; nothing is rejected.
        return GrabSdkConfig(onHomePageLoad, onCheckoutPageLoad, onPaynowClick)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, sdkConfig: GrabSdkConfig?) {
        if (sdkConfig == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("on_home_page_load")
        writer.value(sdkConfig.onHomePageLoad)

        writer.name("on_checkout_page_load")
        writer.value(sdkConfig.onCheckoutPageLoad)

        // The key on_paynow_click must stay the same as the entry in options and the @Json name on
        // GrabSdkConfig, or the value written here would not be read back.
        writer.name("on_paynow_click")
        writer.value(sdkConfig.onPayNowClick)

        writer.endObject()
    }
}
