/*
 * Converts StartCheckoutPostAgeVerificationAction to and from a JSON object with Moshi, as a
 * Kotshi NamedJsonAdapter. fromJson matches each key against a fixed Options table and reads the
 * scalar values directly. It hands checkoutData and cartContext to adapters taken from the Moshi
 * instance at construction, and then requires only type before building the action. toJson writes
 * the six keys in the same order, with explicit nulls for absent scalar values.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.globalCart.skuCart.CartContext
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStartCheckoutPostAgeVerificationActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StartCheckoutPostAgeVerificationAction>("KotshiJsonAdapter(StartCheckoutPostAgeVerificationAction)") {
  /**
   * Nested adapters are looked up once per adapter instance; the name argument identifies the
   * property each one serves.
   */
  private val checkoutDataAdapter: JsonAdapter<CheckoutData> = moshi.adapter(CheckoutData::class.java, emptySet(), "checkoutData")
  private val cartContextAdapter: JsonAdapter<CartContext> = moshi.adapter(CartContext::class.java, emptySet(), "cartContext")
  /**
   * selectName returns the position of the matched key in this list, so the when branches 0 to 5
   * below depend on this exact order; reordering entries without renumbering the branches would
   * put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "type",
    "checkoutData",
    "cartContext",
    "minimumAgeRequired",
    "ageVerificationError", 
    "ageVerificationSubtag")
  
  override fun fromJson(reader: JsonReader): StartCheckoutPostAgeVerificationAction? {
    // A JSON null at the top level yields a null action instead of an error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<StartCheckoutPostAgeVerificationAction>()  
    }
    reader.beginObject()
    // Every field starts null, so a key missing from the input stays null to the end; only type is
    // checked afterwards.
    var type: String? = null
    
    var checkoutData: CheckoutData? = null
    
    var cartContext: CartContext? = null
    
    var minimumAgeRequired: Int? = null
    
    var ageVerificationError: String? = null
    
    var ageVerificationSubtag: String? = null
    
    
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null is consumed and leaves the field null, so {"type": null} fails the
            // required check below just like a missing key.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              type = reader.nextString()
            }
            
        } 1 -> {
            // Nulls and nested structure are left to the CheckoutData adapter; whatever it
            // returns, including null, is stored.
            checkoutData = checkoutDataAdapter.fromJson(reader)
            
        } 2 -> {
            cartContext = cartContextAdapter.fromJson(reader)
            
        } 3 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              // nextInt throws if the number is not an integer within Int range, for example 18.5.
              minimumAgeRequired = reader.nextInt()
            }
            
        } 4 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              ageVerificationError = reader.nextString()
            }
            
        } 5 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              ageVerificationSubtag = reader.nextString()
            }
            
        }
        -1 -> {
        // Unknown name, skip it.
            reader.skipName()
            // Keys not in the options table are skipped together with their whole value, so extra
            // fields in the input do not break parsing.
            reader.skipValue()
        }
      }
    }
    
    reader.endObject()
    // The builder stays null until a required value is absent; appendNullableError creates it on
    // first use.
    var missingPropertiesBuilder: StringBuilder? = null
    if (type == null) {
          missingPropertiesBuilder = missingPropertiesBuilder.appendNullableError("type")    
    }
    
    
    if (missingPropertiesBuilder != null) {
      // The message ends with the reader's path, which after endObject points at this object's
      // location in the document.
      throw JsonDataException(missingPropertiesBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // type is non-null here because the throw above covers the null case, so the !! cannot fail.
    return StartCheckoutPostAgeVerificationAction(type!!, 
        checkoutData, 
        cartContext, 
        minimumAgeRequired, 
        ageVerificationError, 
        ageVerificationSubtag)
  }
  
  /**
   * Serialization follows fromJson's key order, and nested objects go through the same adapters
   * used for reading.
   */
  override fun toJson(writer: JsonWriter, value: StartCheckoutPostAgeVerificationAction?) {
    if (value == null) {
      writer.nullValue()
    }
    else {
      writer.beginObject()
      writer.name("type")
      writer.value(value.type)
      
      writer.name("checkoutData")
      checkoutDataAdapter.toJson(writer, value.checkoutData)
      
      writer.name("cartContext")
      cartContextAdapter.toJson(writer, value.cartContext)
      
      writer.name("minimumAgeRequired")
      if (value.minimumAgeRequired == null) {
        writer.nullValue()
      }
      else {
        val minimumAgeRequired = value.minimumAgeRequired
        writer.value(minimumAgeRequired!!)
      }
      
      writer.name("ageVerificationError")
      if (value.ageVerificationError == null) {
        writer.nullValue()
      }
      else {
        val ageVerificationError = value.ageVerificationError
        writer.value(ageVerificationError)
      }
      
      writer.name("ageVerificationSubtag")
      if (value.ageVerificationSubtag == null) {
        writer.nullValue()
      }
      else {
        val ageVerificationSubtag = value.ageVerificationSubtag
        writer.value(ageVerificationSubtag)
      }
      
      writer.endObject()
    }
  }
}
