/*
 * Converts PricingItem to and from JSON, including nested breakdown items, an optional icon and
 * promo timer data, which are delegated to adapters obtained from Moshi. fromJson collects every
 * key into locals and requires keyHtml and valueHtml. It then builds the object in two steps: the
 * constructor takes the fields that are always passed, and a copy overrides the defaulted fields
 * only for keys that appeared in the JSON. toJson writes all eleven properties in the name table's
 * order.
 */
package `in`.calteria.others.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.PromoTimerData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPricingItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PricingItem>("KotshiJsonAdapter(PricingItem)") {
    /**
     * breakdown is a list of the same type, so nested pricing items are decoded by whatever
     * adapter Moshi supplies for List<PricingItem>.
     */
    private val breakdownAdapter: JsonAdapter<List<PricingItem>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, PricingItem::class.java), setOf(), "breakdown")
    private val keyRightIconAdapter: JsonAdapter<KeyRightIconData?> = moshi.adapter(KeyRightIconData::class.java, setOf(), "keyRightIcon")
    private val promoTimerDataAdapter: JsonAdapter<PromoTimerData?> = moshi.adapter(PromoTimerData::class.java, setOf(), "promoTimerData")
    /**
     * selectName returns the index of a name in this table, and the branch numbers in fromJson
     * must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("keyHtml", "valueHtml", "breakdownTitle", "value", "totalAmount", "breakdown", "oldValueHtml", "subtitleHtml", "keyRightIcon", "promoTimerData", "isBindViewHolderCalled")

    override fun fromJson(reader: JsonReader): PricingItem? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        var _keyHtml: String? = null
        var _valueHtml: String? = null
        var _breakdownTitle: String? = null
        var _value: String? = null
        // For the six flagged fields, the flag records only that the key was present, not that its
        // value was non-null.
        var _value_isSet: Boolean = false
        var _totalAmount: String? = null
        var _totalAmount_isSet: Boolean = false
        var _breakdown: List<PricingItem>? = null
        var _breakdown_isSet: Boolean = false
        var _oldValueHtml: String? = null
        var _oldValueHtml_isSet: Boolean = false
        var _subtitleHtml: String? = null
        var _keyRightIcon: KeyRightIconData? = null
        var _promoTimerData: PromoTimerData? = null
        var _promoTimerData_isSet: Boolean = false
        var _isBindViewHolderCalled: Boolean? = null
        var _isBindViewHolderCalled_isSet: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _keyHtml = reader.nextString()
                    }
                }
                1 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _valueHtml = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _breakdownTitle = reader.nextString()
                    }
                }
                // Unlike the unflagged strings, this branch sets its flag even after skipping a
                // null, so an explicit "value": null replaces the constructor default with null,
                // while an absent key keeps that default.
                3 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _value = reader.nextString()
                    }
                    _value_isSet = true
                }
                4 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _totalAmount = reader.nextString()
                    }
                    _totalAmount_isSet = true
                }
                5 -> {
                    // Both null and non-null JSON values go to the list adapter, and the flag
                    // marks the key as seen either way.
                    _breakdown = breakdownAdapter.fromJson(reader)
                    _breakdown_isSet = true
                }
                6 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _oldValueHtml = reader.nextString()
                    }
                    _oldValueHtml_isSet = true
                }
                7 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _subtitleHtml = reader.nextString()
                    }
                }
                // keyRightIcon has no flag and goes straight into the constructor, so an absent
                // key yields null rather than any default.
                8 -> {
                    _keyRightIcon = keyRightIconAdapter.fromJson(reader)
                }
                9 -> {
                    _promoTimerData = promoTimerDataAdapter.fromJson(reader)
                    _promoTimerData_isSet = true
                }
                10 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _isBindViewHolderCalled =
                            reader.nextBoolean()
                    }
                    _isBindViewHolderCalled_isSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var _missingProperties: StringBuilder? = null
        // Only keyHtml and valueHtml are required, and both must be non-null strings. A missing or
        // null value for either is collected so that one exception can name both.
        if (_keyHtml == null) {
            _missingProperties = _missingProperties.appendNullableError("keyHtml")
        }
        if (_valueHtml == null) {
            _missingProperties = _missingProperties.appendNullableError("valueHtml")
        }
        if (_missingProperties != null) {
            throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The constructor receives the required fields plus the three unflagged optional ones; the
        // copy afterwards handles the rest. With {"keyHtml":"a","valueHtml":"b","value":null},
        // value ends up null, while totalAmount, whose key is absent, keeps the constructor
        // default.
        val _result = PricingItem(
                keyHtml = _keyHtml!!,
                valueHtml = _valueHtml!!,
                breakdownTitle = _breakdownTitle,
                subtitleHtml = _subtitleHtml,
                keyRightIcon = _keyRightIcon
        )
        // Properties absent from the JSON keep their constructor defaults.
        return _result.copy(
                value = if (_value_isSet) _value else _result.value,
                totalAmount = if (_totalAmount_isSet) _totalAmount else _result.totalAmount,
                breakdown = if (_breakdown_isSet) _breakdown else _result.breakdown,
                oldValueHtml = if (_oldValueHtml_isSet) _oldValueHtml else _result.oldValueHtml,
                promoTimerData = if (_promoTimerData_isSet) _promoTimerData else _result.promoTimerData,
                isBindViewHolderCalled = if (_isBindViewHolderCalled_isSet) _isBindViewHolderCalled else _result.isBindViewHolderCalled
        )
    }

    /**
     * Nested breakdown items, the icon and the timer data go through their adapters; all other
     * properties are written with writer.value.
     */
    override fun toJson(writer: JsonWriter, instance: PricingItem?) {
        if (instance == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("keyHtml")
        writer.value(instance.keyHtml)
        writer.name("valueHtml")
        writer.value(instance.valueHtml)
        writer.name("breakdownTitle")
        writer.value(instance.breakdownTitle)
        writer.name("value")
        writer.value(instance.value)
        writer.name("totalAmount")
        writer.value(instance.totalAmount)
        writer.name("breakdown")
        // Each breakdown element is written by the list adapter's element adapter, which lets the
        // output nest to the same depth as the object.
        breakdownAdapter.toJson(writer, instance.breakdown)
        writer.name("oldValueHtml")
        writer.value(instance.oldValueHtml)
        writer.name("subtitleHtml")
        writer.value(instance.subtitleHtml)
        writer.name("keyRightIcon")
        keyRightIconAdapter.toJson(writer, instance.keyRightIcon)
        writer.name("promoTimerData")
        promoTimerDataAdapter.toJson(writer, instance.promoTimerData)
        writer.name("isBindViewHolderCalled")
        writer.value(instance.isBindViewHolderCalled)
        writer.endObject()
    }
}
