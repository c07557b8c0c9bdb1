/*
 * Converts CouponValidateRequest to and from snake_case JSON. location and dzids go through
 * adapters taken from the Moshi instance, and the strings are read directly. fromJson collects
 * keys in any order and checks the required ones. It then builds the object through its
 * constructor and applies location afterwards with copy. toJson writes all five keys in a fixed
 * order.
 */
package `in`.calteria.couponCode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.couponCode.model.CouponLocationData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCouponValidateRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CouponValidateRequest>("KotshiJsonAdapter(CouponValidateRequest)") {
    private val locationAdapter: JsonAdapter<CouponLocationData> = moshi.adapter(CouponLocationData::class.java, setOf(), "location")
    private val dzidsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "dzids")
    /**
     * Positions here must match the when branches in fromJson, from 0 for task_reference_id to 4
     * for coupon_code_string. Reordering the names would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("task_reference_id", "location", "dzids", "coupon_code_id", "coupon_code_string")
    override fun toJson(writer: JsonWriter, value: CouponValidateRequest?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("task_reference_id")
        writer.value(value.taskReferenceId)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("dzids")
        dzidsAdapter.toJson(writer, value.dzids)
        writer.name("coupon_code_id")
        writer.value(value.couponId)
        writer.name("coupon_code_string")
        writer.value(value.couponCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CouponValidateRequest? {
        // A top-level JSON null yields a null request rather than an error.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<CouponValidateRequest>()
        }
        reader.beginObject()
        var taskReferenceIdValue: String? = null
        // The IsSet flags record whether a non-null string was actually read, because a null token
        // is skipped and leaves the value unset.
        var taskReferenceIdIsSet = false
        var locationValue: CouponLocationData? = null
        var locationIsSet = false
        var dzidsValue: List<String>? = null
        var couponIdValue: String? = null
        var couponCodeValue: String? = null
        var couponCodeIsSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null counts as an absent key, so the required-field check
                    // reports it. With a duplicate key, a later null does not clear an earlier
                    // value.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        taskReferenceIdValue = reader.nextString()
                        taskReferenceIdIsSet = true
                    }
                }
                1 -> {
                    locationValue = locationAdapter.fromJson(reader)
                    // The flag is set even when the adapter returns null, so {"location": null}
                    // replaces the default instead of keeping it.
                    locationIsSet = true
                }
                2 -> {
                    dzidsValue = dzidsAdapter.fromJson(reader)
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        couponIdValue = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        couponCodeValue = reader.nextString()
                        couponCodeIsSet = true
                    }
                }
                else -> {
                    // Unknown keys are consumed together with their values so that parsing
                    // continues.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: CouponValidateRequest? = null
        var error: StringBuilder? = null
        // Every missing required field is gathered into one message before throwing. For example,
        // lacking both task_reference_id and coupon_code_string gives a single exception naming
        // both.
        if (!taskReferenceIdIsSet) {
            error = (null as StringBuilder?).appendNullableError("taskReferenceId", "task_reference_id")
        }
        // dzids has no flag, so an absent key and an explicit null both count as missing.
        if (dzidsValue == null) {
            error = error.appendNullableError("dzids")
        }
        if (!couponCodeIsSet) {
            error = error.appendNullableError("couponCode", "coupon_code_string")
        }
        if (error != null) {
            throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
        } else {
            @Suppress("UNCHECKED_CAST")
            result = CouponValidateRequest(taskReferenceId = taskReferenceIdValue!!, dzids = dzidsValue!!, couponId = couponIdValue, couponCode = couponCodeValue!!)
            var locationValue = locationValue
            // Without a location key, the constructor's default is reused and the copy leaves it
            // unchanged.
            if (locationIsSet) {
                locationValue = (locationValue as CouponLocationData?)
            } else {
                locationValue = result.location
            }
            result = result.copy(location = locationValue)
            return result
        }
    }

}
