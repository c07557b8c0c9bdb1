/*
 * Converts CheckoutPageScreenData to and from JSON objects through Moshi. The fourteen known keys
 * are matched by index against a prebuilt options table. fromJson collects each key into a local
 * variable and treats JSON null as absent for plain values. It then verifies five required values,
 * builds the object through its constructor, and overlays five more fields with copy only when the
 * input supplied them, so constructor defaults survive otherwise. toJson writes every field,
 * handing nested types to Moshi adapters that are resolved once when the adapter is created.
 */
package `in`.calteria.checkout.pojo.mobius

import com.calteria.session.TaskSession
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.DiscountOptions
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * Holds no per-call state: the three nested adapters and the options table are built once and
 * reused by every fromJson and toJson call.
 */
public class KotshiCheckoutPageScreenDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CheckoutPageScreenData>("KotshiJsonAdapter(CheckoutPageScreenData)"){
  /**
   * The last argument is the field name, which Moshi can use when reporting errors from the nested
   * adapter.
   */
  private val taskSessionAdapter: JsonAdapter<TaskSession> = moshi.adapter<TaskSession>(TaskSession::class.java, emptySet(), "taskSession")
  private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>> = moshi.adapter<List<DiscountOptions>>(Types.newParameterizedType(List::class.java,DiscountOptions::class.java), emptySet(), "discountOptions")
  private val metaStringHashAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(Map::class.java,String::class.java,String::class.java), emptySet(), "metaStringHash")

  /**
   * selectName returns the position of a key in this list, so 0 is dzid and 13 is promotionId;
   * reordering or inserting names requires renumbering the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dzid", "title", "offerId",
      "taskSession", "isSampling", "imageUrl", "source", "bypassAddressSelection", "discountOptions",
      "metaStringHash", "secondarySubtag", "fromGlobalCart","intent" ,"promotionId")

  override fun fromJson(reader: JsonReader): CheckoutPageScreenData? {
    // A top-level JSON null yields a null result instead of an exception.
    if (reader.peek() === Token.NULL) return reader.nextNull<CheckoutPageScreenData>()

    reader.beginObject()

    var dzid: String? = null
    var title: String? = null
    var offerId: String? = null
    var taskSession: TaskSession? = null
    // Booleans pair with an _isSet flag because false is also the initial value and cannot signal
    // absence.
    var isSampling: Boolean = false
    var isSampling_isSet: Boolean = false
    var imageUrl: String? = null
    var source: String? = null
    var bypassAddressSelection: Boolean = false
    var bypassAddressSelection_isSet: Boolean = false
    var discountOptions: List<DiscountOptions>? = null
    var discountOptions_isSet: Boolean = false
    var metaStringHash: Map<String, String>? = null
    var metaStringHash_isSet: Boolean = false
    var secondarySubtag: String? = null
    var secondarySubtag_isSet: Boolean = false
    var fromGlobalCart: Boolean = false
    var fromGlobalCart_isSet: Boolean = false
    var intent : String? = null
    var promotionId : String? = null


    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is consumed and ignored, leaving dzid null so the required check
          // below reports it.
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            dzid = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            offerId = reader.nextString()
          }
        }
        3 -> {
          // No null check here; whatever the nested adapter returns, including null, is caught
          // later by the taskSession requirement.
          taskSession = taskSessionAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            isSampling = reader.nextBoolean()
            // The flag is set only after a real boolean is read, so "isSampling": null counts as
            // missing and triggers the error below.
            isSampling_isSet = true
          }
        }
        5 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            imageUrl = reader.nextString()
          }
        }
        6 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            source = reader.nextString()
          }
        }
        7 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            bypassAddressSelection = reader.nextBoolean()
            bypassAddressSelection_isSet = true
          }
        }
        8 -> {
          discountOptions = discountOptionsAdapter.fromJson(reader)
          // The flag is set even when the adapter returns null, so an explicit null replaces the
          // constructor default during the copy.
          discountOptions_isSet = true
        }
        9 -> {
          metaStringHash = metaStringHashAdapter.fromJson(reader)
          metaStringHash_isSet = true
        }
        10 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            secondarySubtag = reader.nextString()
          }
          // Unlike the booleans, this flag is set outside the else, so "secondarySubtag": null
          // overrides the default with null.
          secondarySubtag_isSet = true
        }
        11 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            fromGlobalCart = reader.nextBoolean()
            fromGlobalCart_isSet = true
          }
        }
        12 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            intent = reader.nextString()
          }
        }
        13 -> {
          if (reader.peek() === Token.NULL) {
            reader.skipValue()
          } else {
            promotionId = reader.nextString()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    // Closing the object before the checks means reader.path in any error message points past this
    // object.
    reader.endObject()


    // Every failed check appends its name to one builder, so all missing fields are reported
    // together. For example, input lacking both dzid and intent produces a single exception naming
    // both.
    var missingProperty: StringBuilder? = null
    if (dzid == null){
      missingProperty = missingProperty.appendNullableError("dzid")
    }
    if (taskSession == null){
      missingProperty = missingProperty.appendNullableError("taskSession")
    }
    if (!isSampling_isSet){
      missingProperty = missingProperty.appendNullableError("isSampling")
    }
    if (source == null){
      missingProperty = missingProperty.appendNullableError("source")
    }
    if (intent == null){
      missingProperty = missingProperty.appendNullableError("intent")
    }

    if (missingProperty != null) {
      throw JsonDataException("$missingProperty (at path ${reader.path})")
    }

    // The non-null assertions cannot fail here because each of these values passed a check above.
    // Fields absent from this call take the class's constructor defaults.
    val data = CheckoutPageScreenData(
        dzid = dzid!!,
        title = title ,
        offerId = offerId ,
        taskSession = taskSession!!,
        isSampling = isSampling,
        imageUrl = imageUrl ,
        source = source!!,
        intent = intent!!,
        promotionId = promotionId)
    // copy replaces a default only when its flag is set. For example, {"bypassAddressSelection":
    // false} sets the flag and yields false, while omitting the key keeps
    // data.bypassAddressSelection.
    return data
        .copy(bypassAddressSelection = if (bypassAddressSelection_isSet) {
          bypassAddressSelection
        } else {
          data.bypassAddressSelection
        },
            discountOptions = if (discountOptions_isSet) {
              discountOptions
            } else {
              data.discountOptions
            },
            metaStringHash = if (metaStringHash_isSet) {
              metaStringHash
            } else {
                data.metaStringHash
            },
            secondarySubtag = if (secondarySubtag_isSet) {
              secondarySubtag
            } else {
              data.secondarySubtag
            },
            fromGlobalCart = if (fromGlobalCart_isSet) {
              fromGlobalCart
            } else {
              data.fromGlobalCart
            })
  }

  /**
   * Every field is written, including optional ones. Nullable strings go straight to writer.value,
   * so a null value is emitted according to the writer's own null handling.
   */
  override fun toJson(writer: JsonWriter, data: CheckoutPageScreenData?) {
    if (data == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("dzid");
    writer.value(data.dzid);
    writer.name("title");
    writer.value(data.title);
    writer.name("offerId");
    writer.value(data.offerId);
    writer.name("taskSession");
    // Nested values are serialized by the same adapters used for reading, which keeps their output
    // symmetric with fromJson.
    taskSessionAdapter.toJson(writer, data.taskSession);
    writer.name("isSampling");
    writer.value(data.isSampling);
    writer.name("imageUrl");
    writer.value(data.imageUrl);
    writer.name("source");
    writer.value(data.source);
    writer.name("bypassAddressSelection");
    writer.value(data.bypassAddressSelection);
    writer.name("discountOptions");
    discountOptionsAdapter.toJson(writer, data.discountOptions);
    writer.name("metaStringHash");
    metaStringHashAdapter.toJson(writer, data.metaStringHash);
    writer.name("secondarySubtag");
    writer.value(data.secondarySubtag);
    // These trailing fields are written in the same order they appear in the options table,
    // although readers do not depend on key order.
    writer.name("fromGlobalCart")
    writer.value(data.fromGlobalCart)
    writer.name("intent")
    writer.value(data.intent)
    writer.name("promotionId")
    writer.value(data.promotionId)
    writer.endObject()
  }

}
