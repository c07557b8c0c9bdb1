/*
 * Converts AgeVerificationStartAction to and from JSON. Only type is required. required_age and
 * subTag are optional primitives, and checkoutData, cartContext and ageVerifySource are handed to
 * adapters that Moshi supplies when the adapter is constructed. fromJson fills the nullable locals
 * from the keys it finds, skips unknown keys, throws only when type is unset, and passes the rest
 * through, possibly null. toJson writes all six keys.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.revampedageverification.finalverification.ui.AgeVerifySource
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
internal class KotshiAgeVerificationStartActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AgeVerificationStartAction>("KotshiJsonAdapter(AgeVerificationStartAction)") {
    /**
     * The nested adapters are looked up once from the Moshi instance when the adapter is
     * constructed and are reused on every call. No annotations are passed.
     */
    private val checkoutDataAdapter: JsonAdapter<CheckoutData> = moshi.adapter(CheckoutData::class.java, emptySet(), "checkoutData")
    private val cartContextAdapter: JsonAdapter<CartContext> = moshi.adapter(CartContext::class.java, emptySet(), "cartContext")
    private val ageVerifySourceAdapter: JsonAdapter<AgeVerifySource> = moshi.adapter(AgeVerifySource::class.java, emptySet(), "ageVerifySource")

    /**
     * The selectName index follows this order. Branches 3 to 5 go to the nested adapters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
      "required_age", "subTag", "checkoutData", "cartContext", "ageVerifySource")

    override fun fromJson(reader: JsonReader): AgeVerificationStartAction? {
      if (reader.peek() === JsonReader.Token.NULL) {
        return reader.nextNull<AgeVerificationStartAction>()
      }

      var _type: String? = null
      var _set_type: Boolean = false
      // Only type has a set flag. The other locals stay null whenever their key is absent or holds
      // a JSON null, and they are passed on as null.
      var _requiredAge: Int? = null
      var _subTag: String? = null
      var _checkoutData: CheckoutData? = null
      var _cartContext: CartContext? = null
      var _ageVerifySource: AgeVerifySource? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _type = reader.nextString()
              _set_type = true
            }
          }
          1 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              // nextInt reads the value as an int, so a number such as 18.5 makes the reader throw
              // and does not round.
              _requiredAge = reader.nextInt()
            }
          }
          2 -> {
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              _subTag = reader.nextString()
            }
          }
          3 -> {
            // The null check used for the primitive fields is not done here, so a JSON null is
            // handed to the nested adapter, which decides what it returns.
            _checkoutData = checkoutDataAdapter.fromJson(reader)
          }
          4 -> {
            _cartContext = cartContextAdapter.fromJson(reader)
          }
          5 -> {
            _ageVerifySource = ageVerifySourceAdapter.fromJson(reader)
          }
          -1 -> {
            // Unknown name, skip
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()

      // The only required field is type. A missing or null type throws with the reader path, and
      // every other field may be absent.
      var _errorBuilder: StringBuilder? = null
      if (!_set_type) {
        _errorBuilder = _errorBuilder.appendNullableError("type")
      }
      if (_errorBuilder != null) {
        _errorBuilder.append(" (at path ").append(reader.path).append(')')
        throw JsonDataException(_errorBuilder.toString())
      }
      // The arguments are passed by position: type, required age, subtag, checkout data, cart
      // context and source.
      return AgeVerificationStartAction(
          _type!!,
           _requiredAge,
           _subTag,
          _checkoutData,
          _cartContext,
           _ageVerifySource
      )
    }

    /**
     * The property names differ from the JSON keys: minimumAgeRequired is written as required_age
     * and ageVerificationSubtag as subTag, which are the keys fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: AgeVerificationStartAction?) {
      if (value_ == null) {
        writer.nullValue()
        return
      }
      writer.beginObject()
      writer.name("type")
      writer.value(value_.type)
      writer.name("required_age")
      writer.value(value_.minimumAgeRequired)
      writer.name("subTag")
      writer.value(value_.ageVerificationSubtag)
      writer.name("checkoutData")
      // The nested objects are written through the same adapters that fromJson uses, so that they
      // read back in the same form.
      checkoutDataAdapter.toJson(writer, value_.checkoutData)
      writer.name("cartContext")
      cartContextAdapter.toJson(writer, value_.cartContext)
      writer.name("ageVerifySource")
      ageVerifySourceAdapter.toJson(writer, value_.ageVerifySource)
      writer.endObject()
    }
  }
