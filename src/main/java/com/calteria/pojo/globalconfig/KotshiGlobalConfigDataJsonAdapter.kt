/*
 * Converts between JSON and GlobalConfigData with Moshi's streaming API. Each nested object, map
 * and list goes to an adapter obtained once from the Moshi instance at construction, while the
 * Long, String and Boolean fields are read directly. fromJson matches keys against one Options
 * table whose positions are the branch numbers of its when, collects the values in locals, then
 * checks the four required properties before building the result. Several JSON names differ from
 * the property names, for example "taskConstraint" for cartTooltipLimitConstraint and
 * "subtag_friendly" for friendlySubtag. toJson writes those same JSON names back in a fixed order,
 * leaving null handling of nested values to their adapters.
 */
package com.calteria.pojo.globalconfig

import com.calteria.pojo.AddressConfigData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.couponCode.model.CategoryCouponFtue
import `in`.calteria.store.revampSnackbar.SnackbarFtueConfig
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiGlobalConfigDataJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<GlobalConfigData>("KotshiJsonAdapter(GlobalConfigData)") {
  /**
   * Nested adapters are resolved once here and reused on every call; the string argument is only
   * the property name passed along with the lookup.
   */
  private val categoryConfigAdapter: JsonAdapter<GlobalConfigResponse> =
      moshi.adapter(GlobalConfigResponse::class.java, setOf(), "categoryConfig")

  private val messageBundleAdapter: JsonAdapter<MessageBundle> =
      moshi.adapter(MessageBundle::class.java, setOf(), "messageBundle")

  private val securityAdapter: JsonAdapter<Security> =
      moshi.adapter(Security::class.java, setOf(), "security")

  private val addressConfigAdapter: JsonAdapter<AddressConfigData> =
      moshi.adapter(AddressConfigData::class.java, setOf(), "addressConfig")

  private val login_prompt_textAdapter: JsonAdapter<LoginPromptText> =
      moshi.adapter(LoginPromptText::class.java, setOf(), "login_prompt_text")

  private val paymentModesAdapter: JsonAdapter<PaymentModes> =
      moshi.adapter(PaymentModes::class.java, setOf(), "paymentModes")

  /**
   * The parameterized type makes Moshi supply adapters for the element types, here String keys and
   * String values.
   */
  private val friendlySubtagAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), setOf(), "friendlySubtag")

  private val keysAdapter: JsonAdapter<AppKeys> = moshi.adapter(AppKeys::class.java,
      setOf(), "keys")

  private val trackingAnimationsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      setOf(), "trackingAnimations")

  private val categoryPageRedesignAdapter: JsonAdapter<CategoryPageRedesign> =
      moshi.adapter(CategoryPageRedesign::class.java, setOf(), "categoryPageRedesign")

  private val cartTooltipLimitConstraintAdapter: JsonAdapter<CartTooltipLimitConstraint> =
      moshi.adapter(CartTooltipLimitConstraint::class.java, setOf(),
      "cartTooltipLimitConstraint")

  private val discountedDeliveryToolTipAdapter: JsonAdapter<DiscountedDeliveryToolTip> =
      moshi.adapter(DiscountedDeliveryToolTip::class.java, setOf(),
      "discountedDeliveryToolTip")

  private val delayedDeliveryOptionsToolTipAdapter: JsonAdapter<DelayedDeliveryOptionsToolTip> =
      moshi.adapter(DelayedDeliveryOptionsToolTip::class.java, setOf(),
      "delayedDeliveryOptionsToolTip")

  private val locationPermissionDialogueAdapter: JsonAdapter<LocationPermissionDialog> =
      moshi.adapter(LocationPermissionDialog::class.java, setOf(),
      "locationPermissionDialogue")

  private val preferredPaymentModeTooltipAdapter: JsonAdapter<PreferredPaymentModeTooltipData> =
      moshi.adapter(PreferredPaymentModeTooltipData::class.java, setOf(),
      "preferredPaymentModeTooltip")

  private val bxGyBottomSheetDataAdapter: JsonAdapter<BxGyBottomSheetData> =
      moshi.adapter(BxGyBottomSheetData::class.java, setOf(), "bxGyBottomSheetData")

  private val categoryCouponFtueAdapter: JsonAdapter<CategoryCouponFtue> =
      moshi.adapter(CategoryCouponFtue::class.java, setOf(), "categoryCouponFtue")

  private val snackbarFtueConfigAdapter: JsonAdapter<SnackbarFtueConfig> =
      moshi.adapter(SnackbarFtueConfig::class.java, setOf(), "snackbarFtueConfig")

  private val shimmerTextAdapter: JsonAdapter<ShimmerText> =
      moshi.adapter(ShimmerText::class.java, setOf(), "shimmerText")

  /**
   * A name's position in this list is the index selectName returns, and the when branches below
   * rely on it. Inserting, removing or reordering a name without renumbering those branches would
   * send values into the wrong variable or cause a type mismatch at runtime. These are JSON keys,
   * so index 9 is "subtag_friendly" and index 13 is "taskConstraint".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryConfig",
      "globalLastUpdatedTime",
      "messageBundle",
      "new_pnd_flow_version",
      "security",
      "addressConfig",
      "writeQueueEnabled",
      "login_prompt_text",
      "paymentModes",
      "subtag_friendly",
      "keys",
      "tracking_animations",
      "categoryPageRedesign",
      "taskConstraint",
      "discountedDeliveryToolTip",
      "delayedDeliveryOptionsToolTip",
      "locationPermissionDialogue",
      "preferred_payment_mode_tooltip",
      "bxgy_bottomsheet",
      "category_coupon_ftue",
      "snackbarFtueConfig",
      "shimmer_text")

  /**
   * Returns null for a JSON null, otherwise reads one object. Fields absent from the JSON stay
   * null, or take their default for friendlySubtag, and a JsonDataException is thrown when any
   * required field is missing or null.
   */
  override fun fromJson(reader: JsonReader): GlobalConfigData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GlobalConfigData>() 
    // Tells an absent "subtag_friendly" key apart from one present with a null value, because only
    // the absent case should fall back to the constructor default.
    var isSet_friendlySubtag = false
    var error: StringBuilder? = null
    reader.beginObject()
    // Locals start null, so a missing key and an explicit null look the same to the required
    // checks and to the constructor.
    var value_categoryConfig: GlobalConfigResponse? = null
    var value_globalLastUpdatedTime: Long? = null
    var value_messageBundle: MessageBundle? = null
    var value_new_pnd_flow_version: String? = null
    var value_security: Security? = null
    var value_addressConfig: AddressConfigData? = null
    var value_writeQueueEnabled: Boolean? = null
    var value_login_prompt_text: LoginPromptText? = null
    var value_paymentModes: PaymentModes? = null
    var value_friendlySubtag: Map<String, String>? = null
    var value_keys: AppKeys? = null
    var value_trackingAnimations: List<String>? = null
    var value_categoryPageRedesign: CategoryPageRedesign? = null
    var value_cartTooltipLimitConstraint: CartTooltipLimitConstraint? = null
    var value_discountedDeliveryToolTip: DiscountedDeliveryToolTip? = null
    var value_delayedDeliveryOptionsToolTip: DelayedDeliveryOptionsToolTip? = null
    var value_locationPermissionDialogue: LocationPermissionDialog? = null
    var value_preferredPaymentModeTooltip: PreferredPaymentModeTooltipData? = null
    var value_bxGyBottomSheetData: BxGyBottomSheetData? = null
    var value_categoryCouponFtue: CategoryCouponFtue? = null
    var value_snackbarFtueConfig: SnackbarFtueConfig? = null
    var value_shimmerText: ShimmerText? = null
    // Each key assigns its variable, so when a key repeats the last occurrence wins; for the three
    // primitive fields a later explicit null is skipped and keeps the earlier value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> value_categoryConfig = categoryConfigAdapter.fromJson(reader)
        1 -> {
          // An explicit JSON null is skipped and leaves the value unset
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextLong throws if the token cannot be read as a long, so a malformed timestamp
            // fails the whole parse.
            value_globalLastUpdatedTime = reader.nextLong()
          } else {
            reader.skipValue()
          }
        }
        2 -> value_messageBundle = messageBundleAdapter.fromJson(reader)
        3 -> {
          // An explicit JSON null is skipped and leaves the value unset
          if (reader.peek() != JsonReader.Token.NULL) {
            // nextString also accepts a JSON number and returns its text, so 3 and "3" both decode
            // as "3".
            value_new_pnd_flow_version = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        4 -> value_security = securityAdapter.fromJson(reader)
        5 -> value_addressConfig = addressConfigAdapter.fromJson(reader)
        6 -> {
          // An explicit JSON null is skipped and leaves the value unset
          if (reader.peek() != JsonReader.Token.NULL) {
            value_writeQueueEnabled = reader.nextBoolean()
          } else {
            reader.skipValue()
          }
        }
        7 -> value_login_prompt_text = login_prompt_textAdapter.fromJson(reader)
        8 -> value_paymentModes = paymentModesAdapter.fromJson(reader)
        9 -> {
          // The flag is set even when the adapter yields null for an explicit null, so that null
          // replaces the default instead of being ignored.
          value_friendlySubtag = friendlySubtagAdapter.fromJson(reader)
          isSet_friendlySubtag = true
        }
        10 -> value_keys = keysAdapter.fromJson(reader)
        11 -> value_trackingAnimations = trackingAnimationsAdapter.fromJson(reader)
        12 -> value_categoryPageRedesign = categoryPageRedesignAdapter.fromJson(reader)
        13 -> value_cartTooltipLimitConstraint = cartTooltipLimitConstraintAdapter.fromJson(reader)
        14 -> value_discountedDeliveryToolTip = discountedDeliveryToolTipAdapter.fromJson(reader)
        15 -> value_delayedDeliveryOptionsToolTip =
            delayedDeliveryOptionsToolTipAdapter.fromJson(reader)
        16 -> value_locationPermissionDialogue = locationPermissionDialogueAdapter.fromJson(reader)
        17 -> value_preferredPaymentModeTooltip =
            preferredPaymentModeTooltipAdapter.fromJson(reader)
        18 -> value_bxGyBottomSheetData = bxGyBottomSheetDataAdapter.fromJson(reader)
        19 -> value_categoryCouponFtue = categoryCouponFtueAdapter.fromJson(reader)
        20 -> value_snackbarFtueConfig = snackbarFtueConfigAdapter.fromJson(reader)
        21 -> value_shimmerText = shimmerTextAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, keeping the
          // reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before validation, so the path in any error message refers to
    // this object rather than to its last field.
    reader.endObject()
    // All four required checks run before throwing, so one exception names every missing field.
    // For example, JSON lacking both "keys" and "taskConstraint" yields a message listing keys and
    // cartTooltipLimitConstraint with its JSON name, followed by the reader path.
    if (value_keys == null) {
      error = error.appendNullableError("keys")
    }
    if (value_cartTooltipLimitConstraint == null) {
      error = error.appendNullableError("cartTooltipLimitConstraint", "taskConstraint")
    }
    if (value_categoryCouponFtue == null) {
      error = error.appendNullableError("categoryCouponFtue", "category_coupon_ftue")
    }
    if (value_snackbarFtueConfig == null) {
      error = error.appendNullableError("snackbarFtueConfig")
    }
    if (error != null) {
      throw JsonDataException("${error} (at path ${reader.getPath()})")
    }
    // The !! assertions cannot fail here, because the checks above already threw if any of those
    // four was null.
    val _result = GlobalConfigData(
        categoryConfig = value_categoryConfig,
        globalLastUpdatedTime = value_globalLastUpdatedTime,
        messageBundle = value_messageBundle,
        new_pnd_flow_version = value_new_pnd_flow_version,
        security = value_security,
        addressConfig = value_addressConfig,
        writeQueueEnabled = value_writeQueueEnabled,
        login_prompt_text = value_login_prompt_text,
        paymentModes = value_paymentModes,
        keys = value_keys!!,
        trackingAnimations = value_trackingAnimations,
        categoryPageRedesign = value_categoryPageRedesign,
        cartTooltipLimitConstraint = value_cartTooltipLimitConstraint!!,
        discountedDeliveryToolTip = value_discountedDeliveryToolTip,
        delayedDeliveryOptionsToolTip = value_delayedDeliveryOptionsToolTip,
        locationPermissionDialogue = value_locationPermissionDialogue,
        preferredPaymentModeTooltip = value_preferredPaymentModeTooltip,
        bxGyBottomSheetData = value_bxGyBottomSheetData,
        categoryCouponFtue = value_categoryCouponFtue!!,
        snackbarFtueConfig = value_snackbarFtueConfig!!,
        shimmerText = value_shimmerText
    )
    // friendlySubtag keeps its default unless the JSON contained it
    return _result.copy(
        friendlySubtag = if (isSet_friendlySubtag) value_friendlySubtag else _result.friendlySubtag)
  }

  /**
   * Writes all 22 properties under the same JSON keys that fromJson matches; a null data writes a
   * single JSON null instead of an object.
   */
  override fun toJson(writer: JsonWriter, data: GlobalConfigData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("categoryConfig")
    categoryConfigAdapter.toJson(writer, data.categoryConfig)
    writer.name("globalLastUpdatedTime")
    // value with a null Number writes a JSON null, which fromJson in turn skips and leaves unset.
    writer.value(data.globalLastUpdatedTime)
    writer.name("messageBundle")
    messageBundleAdapter.toJson(writer, data.messageBundle)
    writer.name("new_pnd_flow_version")
    writer.value(data.new_pnd_flow_version)
    writer.name("security")
    securityAdapter.toJson(writer, data.security)
    writer.name("addressConfig")
    addressConfigAdapter.toJson(writer, data.addressConfig)
    writer.name("writeQueueEnabled")
    writer.value(data.writeQueueEnabled?.let { it })
    writer.name("login_prompt_text")
    login_prompt_textAdapter.toJson(writer, data.login_prompt_text)
    writer.name("paymentModes")
    paymentModesAdapter.toJson(writer, data.paymentModes)
    // Written under "subtag_friendly", the name fromJson matches at index 9, not under the
    // property name.
    writer.name("subtag_friendly")
    friendlySubtagAdapter.toJson(writer, data.friendlySubtag)
    writer.name("keys")
    keysAdapter.toJson(writer, data.keys)
    writer.name("tracking_animations")
    trackingAnimationsAdapter.toJson(writer, data.trackingAnimations)
    writer.name("categoryPageRedesign")
    categoryPageRedesignAdapter.toJson(writer, data.categoryPageRedesign)
    // Written under "taskConstraint", the JSON name fromJson maps to cartTooltipLimitConstraint at
    // index 13.
    writer.name("taskConstraint")
    cartTooltipLimitConstraintAdapter.toJson(writer, data.cartTooltipLimitConstraint)
    writer.name("discountedDeliveryToolTip")
    discountedDeliveryToolTipAdapter.toJson(writer, data.discountedDeliveryToolTip)
    writer.name("delayedDeliveryOptionsToolTip")
    delayedDeliveryOptionsToolTipAdapter.toJson(writer, data.delayedDeliveryOptionsToolTip)
    writer.name("locationPermissionDialogue")
    locationPermissionDialogueAdapter.toJson(writer, data.locationPermissionDialogue)
    writer.name("preferred_payment_mode_tooltip")
    preferredPaymentModeTooltipAdapter.toJson(writer, data.preferredPaymentModeTooltip)
    writer.name("bxgy_bottomsheet")
    bxGyBottomSheetDataAdapter.toJson(writer, data.bxGyBottomSheetData)
    writer.name("category_coupon_ftue")
    categoryCouponFtueAdapter.toJson(writer, data.categoryCouponFtue)
    writer.name("snackbarFtueConfig")
    snackbarFtueConfigAdapter.toJson(writer, data.snackbarFtueConfig)
    writer.name("shimmer_text")
    shimmerTextAdapter.toJson(writer, data.shimmerText)
    writer.endObject()
  }
}
