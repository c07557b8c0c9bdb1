package checkout.json

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.checkout.pojo.InvoiceData
import `in`.core.checkout.model.KeyRightIcon
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The icon beside a bill row's name (PricingData's keyRightIcon). Its JSON is that of the older invoice's
 * InvoiceData.KeyRightIcon (keyHtml, backgroundColor, imgUrl, all required), so that adapter reads and writes it.
 */
class KeyRightIconJsonAdapter(moshi: Moshi) : NamedJsonAdapter<KeyRightIcon>("KotshiJsonAdapter(KeyRightIcon)") {

    private val sameJson = moshi.adapter(InvoiceData.KeyRightIcon::class.java)

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): KeyRightIcon? =
        sameJson.fromJson(reader)?.let { KeyRightIcon(it.keyHtml, it.backgroundColor, it.imageUrl) }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: KeyRightIcon?) {
        sameJson.toJson(writer, value?.let { InvoiceData.KeyRightIcon(it.keyHtml, it.backgroundColor, it.imageUrl) })
    }
}
