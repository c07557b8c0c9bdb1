/*
 * Reads and writes the OTP widget payload, which pairs an optional subtitle with a required title
 * and a required OTP view block stored under the JSON key otp_data. All three values go through
 * adapters obtained from Moshi. The nested otp_data object is therefore parsed, and can fail,
 * inside whatever adapter Moshi returns for OTPViewData, before this adapter validates its own
 * fields. The error builder is shared by the checks after the loop and becomes non-null only when
 * something required is missing.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiOTPWidgetDataJsonAdapter(
        moshi: Moshi
) : NamedJsonAdapter<OTPWidgetData>("KotshiJsonAdapter(OTPWidgetData)") {
        /**
         * The title and subtitle fields use separate SpanText adapter instances requested under
         * different field names, but both read the same type.
         */
        private val titleAdapter: JsonAdapter<SpanText?> =
                        moshi.adapter(SpanText::class.java, emptySet(), "title")
        private val subtitleAdapter: JsonAdapter<SpanText?> =
                        moshi.adapter(SpanText::class.java, emptySet(), "subtitle")
        private val otpViewDataAdapter: JsonAdapter<OTPViewData> =
                        moshi.adapter(OTPViewData::class.java, emptySet(), "otpViewData")
        private val options: JsonReader.Options =
                        JsonReader.Options.of("title", "subtitle", "otp_data")

        override fun toJson(writer: JsonWriter, data: OTPWidgetData?) {
                if (data == null) {
                        writer.nullValue()
                        return
                }
                writer.beginObject()
                writer.name("title")
                titleAdapter.toJson(writer, data.title)
                writer.name("subtitle")
                subtitleAdapter.toJson(writer, data.subtitle)
                // The otpViewData property is written under otp_data, which matches the name that
                // fromJson looks up through options.
                writer.name("otp_data")
                otpViewDataAdapter.toJson(writer, data.otpViewData)
                writer.endObject()
        }

        override fun fromJson(reader: JsonReader): OTPWidgetData? {
                if (reader.peek() == JsonReader.Token.NULL) {
                        return reader.nextNull()
                }
                reader.beginObject()
                var _otpViewData: OTPViewData? = null
                var _subtitle: SpanText? = null
                var _title: SpanText? = null
                var `#error`: StringBuilder? = null

                while (reader.hasNext()) {
                        // The indices follow options: 0 is title, 1 is subtitle and 2 is otp_data;
                        // any other key is skipped along with its value.
                        when (reader.selectName(options)) {
                                -1 -> {
                                        reader.skipName()
                                        reader.skipValue()
                                }
                                0 -> {
                                        _title = titleAdapter.fromJson(reader)
                                }
                                1 -> {
                                        _subtitle = subtitleAdapter.fromJson(reader)
                                }
                                2 -> {
                                        _otpViewData = otpViewDataAdapter.fromJson(reader)
                                }
                        }
                }
                reader.endObject()
                val `_$result`: `in`.calteria.revampedtasktracking.data.remotemodels.OTPWidgetData

                // The title is required even though its adapter is typed as nullable, so a missing
                // or null-decoded title fails here; subtitle has no check and may stay null.
                if (_title == null) {
                        `#error` = `#error`.appendNullableError("title")
                }
                if (_otpViewData == null) {
                        // For example, an object containing only subtitle fails with one message
                        // naming title, and also otpViewData with its JSON name otp_data.
                        `#error` = `#error`.appendNullableError("otpViewData", "otp_data")
                }
                if (`#error` != null) {
                        `#error`.append(" (at path ").append(reader.path).append(')')
                        throw JsonDataException(`#error`.toString())
                }
                `_$result` = `in`.calteria.revampedtasktracking.data.remotemodels.OTPWidgetData(
                                title = _title!!,
                                subtitle = _subtitle,
                                otpViewData = _otpViewData!!
                )
                return `_$result`
        }
}
