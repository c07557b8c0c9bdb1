/*
 * Converts CouponValidateResponse to and from snake_case JSON, delegating dialog to an adapter
 * from the Moshi instance. fromJson collects keys in any order and requires the two booleans.
 * coupon_code_id and dialog are optional, and all values go to the constructor in one step. toJson
 * writes all four keys in a fixed order.
 */
package `in`.calteria.couponCode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.couponCode.model.CouponAlertData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCouponValidateResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CouponValidateResponse>("KotshiJsonAdapter(CouponValidateResponse)") {
    private val dialogAdapter: JsonAdapter<CouponAlertData> = moshi.adapter(CouponAlertData::class.java, setOf(), "dialog")
    /**
     * Positions 0 to 3 match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_valid", "coupon_code_id", "dialog", "should_refresh_page")
    override fun toJson(writer: JsonWriter, value: CouponValidateResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("is_valid")
        writer.value(value.isValid())
        writer.name("coupon_code_id")
        writer.value(value.couponCodeId)
        writer.name("dialog")
        dialogAdapter.toJson(writer, value.dialog)
        writer.name("should_refresh_page")
        writer.value(value.shouldRefreshPage)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CouponValidateResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<CouponValidateResponse>()
        }
        reader.beginObject()
        // The booleans start as false placeholders, and the IsSet flags tell a real false apart
        // from a missing key. For example, {"is_valid": false} sets the flag and passes the check.
        var isValidValue = false
        var isValidIsSet = false
        var couponCodeIdValue: String? = null
        var dialogValue: CouponAlertData? = null
        var shouldRefreshPageValue = false
        var shouldRefreshPageIsSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null token is skipped and leaves the flag false, so it is reported as
                    // missing.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        isValidValue = reader.nextBoolean()
                        isValidIsSet = true
                    }
                }
                1 -> {
                    // coupon_code_id is optional, so an absent key or a null leaves it null
                    // without an error.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        couponCodeIdValue = reader.nextString()
                    }
                }
                2 -> {
                    // dialog may stay null, either because the key is absent or because the
                    // adapter returned null.
                    dialogValue = dialogAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        shouldRefreshPageValue = reader.nextBoolean()
                        shouldRefreshPageIsSet = true
                    }
                }
                else -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: CouponValidateResponse? = null
        var error: StringBuilder? = null
        // Missing booleans are combined into one JsonDataException that carries the reader path.
        // An object lacking both is_valid and should_refresh_page reports both at once.
        if (!isValidIsSet) {
            error = (null as StringBuilder?).appendNullableError("isValid", "is_valid")
        }
        if (!shouldRefreshPageIsSet) {
            error = error.appendNullableError("shouldRefreshPage", "should_refresh_page")
        }
        if (error != null) {
            throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
        } else {
            // There is no copy step here, because every property goes through the constructor.
            @Suppress("UNCHECKED_CAST")
            result = CouponValidateResponse(isValid = isValidValue, couponCodeId = couponCodeIdValue, dialog = (dialogValue as CouponAlertData?), shouldRefreshPage = shouldRefreshPageValue)

            return result
        }
    }

}
