/*
 * Holds the device description reported under the check name "device" and turns it into a
 * string-keyed map. passed builds an instance with a PASSED summary and a NEUTRAL score. toMap
 * starts from the entries of the inherited Result toMap and adds each property under its companion
 * key.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

data class DeviceResult(
  override val checkName: String,
  override val summary: Summary,
  override val score: Score,
  val osVersion: String? = null,
  val sdk: String? = null,
  val sdkInt: Int? = null,
  val brand: String? = null,
  val manufacturer: String? = null,
  val product: String? = null,
  val model: String? = null,
  val device: String? = null,
  val serial: String? = null,
  val androidId: String? = null
) : Result {

  /**
   * Only non-null properties are added, because the map's values are non-null Any. For example,
   * with only model and sdkInt set, the result is the base entries plus "model" and "sdk_int".
   */
  override fun toMap(): Map<String, Any> {
    val map = super.toMap().toMutableMap()
    if (osVersion != null) map[OS_VERSION] = osVersion
    if (sdk != null) map[SDK] = sdk
    if (sdkInt != null) map[SDK_INT] = sdkInt
    if (brand != null) map[BRAND] = brand
    if (manufacturer != null) map[MANUFACTURER] = manufacturer
    if (product != null) map[PRODUCT] = product
    if (model != null) map[MODEL] = model
    if (device != null) map[DEVICE] = device
    if (serial != null) map[SERIAL] = serial
    if (androidId != null) map[ANDROID_ID] = androidId
    // Returns a read-only copy instead of handing out the mutable map it was built in.
    return map.toMap()
  }

  companion object {

    /**
     * These keys are public, unlike the private keys of EmulatorResult and IdentityResult.
     */
    const val OS_VERSION = "os_version"
    const val SDK = "sdk"
    const val SDK_INT = "sdk_int"
    const val BRAND = "brand"
    const val MANUFACTURER = "manufacturer"
    const val PRODUCT = "product"
    const val MODEL = "model"
    const val DEVICE = "device"
    const val SERIAL = "serial"
    const val ANDROID_ID = "android_id"

    /**
     * Any argument may be null and is stored unchanged. The check name is the literal "device"
     * rather than a NAME constant.
     */
    fun passed(
        osVersion: String?,
        sdk: String?,
        sdkInt: Int?,
        brand: String?,
        manufacturer: String?,
        product: String?,
        model: String?,
        device: String?,
        serial: String?,
        androidId: String?
    ) =
        DeviceResult(
            checkName = "device",
            summary = Summary.PASSED,
            score = Score.NEUTRAL,
            osVersion = osVersion,
            sdk = sdk,
            sdkInt = sdkInt,
            brand = brand,
            manufacturer = manufacturer,
            product = product,
            model = model,
            device = device,
            serial = serial,
            androidId = androidId
        )
  }
}
