/*
 * Converts UserAddressDetailsData to and from a JSON object with eleven keys, using nested Moshi
 * adapters for the address, ETA, span text, slot, event meta, styling and drop data values.
 * fromJson collects each key into a local and fails with one JsonDataException that lists every
 * missing required field. It then constructs the object from the required and plain optional
 * values and layers the remaining optional values on with successive copy calls.
 * writeUserAddressDetailsData writes all eleven keys in the order options lists them, and toJson
 * casts before forwarding to it.
 */
package checkout.json

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.AddressInfo
import `in`.core.checkout.model.CheckoutSlotInfo
import `in`.core.checkout.model.DropData
import `in`.core.checkout.model.EtaInfo
import `in`.core.checkout.model.UserAddressDetailsData
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * Three keys are required: address_info, icon_url and slots_info. disable, type, eventMeta,
 * isDeliveryOptionsAvailable and drop_data keep constructor defaults when absent.
 */
class UserAddressDetailsDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<Any>("KotshiJsonAdapter(UserAddressDetailsData)") {
    /**
     * Each nested adapter is resolved once from the Moshi instance passed in and is shared by
     * reading and writing.
     */
    private val addressInfoAdapter: JsonAdapter<AddressInfo?> =
        moshi.adapter(AddressInfo::class.java, emptySet(), "addressInfo")
    private val etaInfoAdapter: JsonAdapter<EtaInfo?> =
        moshi.adapter(EtaInfo::class.java, emptySet(), "etaInfo")
    private val etaTextAdapter: JsonAdapter<SpanText?> =
        moshi.adapter(SpanText::class.java, emptySet(), "etaText")
    private val checkoutSlotInfoAdapter: JsonAdapter<CheckoutSlotInfo?> =
        moshi.adapter(CheckoutSlotInfo::class.java, emptySet(), "checkoutSlotInfo")
    /**
     * Reads eventMeta as a map of String to String.
     */
    private val eventMetaAdapter: JsonAdapter<Map<String, String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java, String::class.java
        ), emptySet(), "eventMeta"
    )
    private val stylingAdapter: JsonAdapter<CustomStyling?> =
        moshi.adapter(CustomStyling::class.java, emptySet(), "styling")
    private val dropDataAdapter: JsonAdapter<DropData?> =
        moshi.adapter(DropData::class.java, emptySet(), "dropData")
    /**
     * Each name's position is the index its when branch matches in fromJson, from address_info at
     * 0 to drop_data at 10.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "address_info", "eta_info", "eta_text", "icon_url", "slots_info", "disable", "type",
            "eventMeta", "styling", "isDeliveryOptionsAvailable", "drop_data"
        )

    override fun fromJson(
        reader: JsonReader
    ): UserAddressDetailsData? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<UserAddressDetailsData>()
        }
        reader.beginObject()
        var addressInfo: AddressInfo? = null
        var etaInfo: EtaInfo? = null
        var etaText: SpanText? = null
        var iconUrl: String? = null
        var checkoutSlotInfo: CheckoutSlotInfo? = null
        var disable: Boolean? = null
        // Presence flags exist for disable, type, eventMeta and isDeliveryOptionsAvailable, while
        // dropData relies on its own nullness instead.
        var disableSet = false
        var type: String? = null
        var typeSet = false
        var eventMeta: Map<String, String>? = null
        var eventMetaSet = false
        var styling: CustomStyling? = null
        var isDeliveryOptionsAvailable = false
        var isDeliveryOptionsAvailableSet = false
        var dropData: DropData? = null
        var error: StringBuilder? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    addressInfo = addressInfoAdapter.fromJson(reader)
                }

                1 -> {
                    etaInfo = etaInfoAdapter.fromJson(reader)
                }

                2 -> {
                    etaText = etaTextAdapter.fromJson(reader)
                }

                3 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    iconUrl = reader.nextString()
                }
                4 -> {
                    checkoutSlotInfo = checkoutSlotInfoAdapter.fromJson(reader)
                }
                5 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        disable = reader.nextBoolean()
                    }
                    // The flag is set even when the value was null, so "disable": null replaces
                    // the default with null; type at index 6 and eventMeta at 7 behave the same
                    // way.
                    disableSet = true
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                    typeSet = true
                }
                7 -> {
                    eventMeta = eventMetaAdapter.fromJson(reader)
                    eventMetaSet = true
                }
                8 -> {
                    styling = stylingAdapter.fromJson(reader)
                }
                9 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Here the flag is set only inside the non-null branch, so
                        // "isDeliveryOptionsAvailable": null keeps the constructor default.
                        isDeliveryOptionsAvailable = reader.nextBoolean()
                        isDeliveryOptionsAvailableSet = true
                    }
                }
                10 -> {
                    // A null drop_data leaves dropData null, and the copy below is then skipped,
                    // so an absent key and a null value both keep the default.
                    dropData = dropDataAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are consumed together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three required fields are checked before anything is thrown; for example, an object
        // missing icon_url and slots_info yields a single message naming both iconUrl and
        // checkoutSlotInfo.
        if (addressInfo == null) {
            error = error.appendNullableError("addressInfo", "address_info")
        }
        if (iconUrl == null) {
            error = error.appendNullableError("iconUrl", "icon_url")
        }
        if (checkoutSlotInfo == null) {
            error = error.appendNullableError("checkoutSlotInfo", "slots_info")
        }
        if (error != null) {
            throw JsonDataException(
                error.append(" (at path ").append(reader.getPath())
                    .append(')')
                    .toString()
            )
        }

        // The casts cannot fail after the checks above; etaInfo and etaText may be null, and
        // styling is passed by name.
        var _result = UserAddressDetailsData(
            (addressInfo) as AddressInfo,
            etaInfo,
            etaText, (iconUrl) as String,
            (checkoutSlotInfo) as CheckoutSlotInfo, styling = styling
        )

        // The copies apply in a fixed sequence and each produces a new instance; a field changes
        // from its default only if its key appeared or, for isDeliveryOptionsAvailable and
        // dropData, its value was non-null.
        if (disableSet) _result = _result.copy(disabled = disable)
        if (typeSet) _result = _result.copy(viewTypeForBaseAdapter = type)
        if (eventMetaSet) _result = _result.copy(eventMeta = eventMeta)
        if (isDeliveryOptionsAvailableSet) _result =
            _result.copy(isDeliveryOptionsAvailable = isDeliveryOptionsAvailable)
        if (dropData != null) _result = _result.copy(dropData = dropData)

        return _result
    }
    /**
     * Null-valued properties still get their names written; the writer's null serialization
     * setting decides whether those entries appear.
     */
    fun writeUserAddressDetailsData(writer: JsonWriter, value_: UserAddressDetailsData?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("address_info")
            addressInfoAdapter.toJson(writer, value_.addressInfo)
            writer.name("eta_info")
            etaInfoAdapter.toJson(writer, value_.etaInfo)
            writer.name("eta_text")
            etaTextAdapter.toJson(writer, value_.etaText)
            writer.name("icon_url")
            writer.value(value_.iconUrl)
            writer.name("slots_info")
            checkoutSlotInfoAdapter.toJson(writer, value_.checkoutSlotInfo)
            writer.name("disable")
            writer.value(value_.disabled)
            writer.name("type")
            writer.value(value_.viewTypeForBaseAdapter)
            writer.name("eventMeta")
            eventMetaAdapter.toJson(writer, value_.eventMeta)
            writer.name("styling")
            stylingAdapter.toJson(writer, value_.styling)
            writer.name("isDeliveryOptionsAvailable")
            writer.value(value_.isDeliveryOptionsAvailable)
            writer.name("drop_data")
            dropDataAdapter.toJson(writer, value_.dropData)
            writer.endObject()
        }
    }

    /**
     * A non-null value of any other type throws ClassCastException at the cast.
     */
    override fun toJson(writer: JsonWriter, value_: Any?) {
        writeUserAddressDetailsData(writer, value_ as UserAddressDetailsData?)
    }
}
