/*
 * Describes a signed GET request whose JSON reply applyConfig turns into a level and an active
 * flag on the ScanState exposed through settings. getHeaders rebuilds the timestamp, site id and
 * signature headers on each call. authToken and referer come from the setters. Transport failures
 * arrive through handleError and parse failures are caught inside applyConfig, and both land in
 * lastError for getLastError.
 */
package com.calveria.android.request

import shield.core.DebugLogger
import shield.core.ScanState
import shield.errors.ShieldError
import org.json.JSONObject

class FpConfigRequest(private val siteId: String, private val secretKey: String) :
  ShieldRequest() {

  /**
   * Cleared at the start of each applyConfig, so it reflects only the latest parse or an error
   * reported after it.
   */
  private var lastError: ShieldError? = null
  private var authToken = ""
  private var referer = ""

  private var settingsStore: ScanState = ScanState()

  // Reused across calls, so the same header map is handed out every time
  private val headers = HashMap<String, String>()

  /**
   * HTTP errors are logged with code and detail, while any other error, including null, is logged
   * with its code only. If logging throws, lastError keeps its old value.
   */
  override fun handleError(e: ShieldError?) {
    try {
      if (e != null && e.type == ShieldError.ErrorType.HTTP) {
        DebugLogger.getDefaultInstance().error(
          e,
          "%s - %s",
          e.code,
          e.detail,
        )
      } else {
        DebugLogger.getDefaultInstance().error(e, e?.code)
      }
      lastError = e
    } catch (exception: Exception) {}
  }

  override fun applyConfig(config: String?) {
    try {
      lastError = null
      // A null config parses as an empty object, which matches no key and leaves settingsStore
      // unchanged.
      val lo = if (null == config) JSONObject() else JSONObject(config)
      if (lo.has("enabled")) {
        val enabled = lo["enabled"]
        if (null != enabled) {
          // enabled must be a JSON boolean; any other type throws ClassCastException, which the
          // catch below stores as lastError.
          if (enabled as Boolean) {
            if (lo.has("version")) {
              val version = lo["version"]
              if (null != version) {
                // version must be a numeric string: "3" sets level 3. A JSON number or a string
                // like "abc" throws, which skips the settings block.
                settingsStore.setLevel((version as String).toInt())
              }
            }
            if (lo.has("settings")) {
              val setting = lo["settings"]
              if (null != setting) {
                val settingO = setting as JSONObject
                if (settingO.has("ENCRYPTED_PAYLOAD")) {
                  val settingValue = settingO["ENCRYPTED_PAYLOAD"]
                  // Only an integer 1 turns active on, and 0 or 2 turn it off. A non-Int value
                  // throws after the level is already set.
                  settingsStore.setActive((settingValue as Int) == 1)
                } else {
                  setLastError(ShieldError.fromThrowable(Throwable("no encrypted config error")))
                }
              }
            }
          } else {
            // A disabled config marks the store active with level -1.
            settingsStore.setActive(true)
            settingsStore.setLevel(-1)
          }
        }
      }
    } catch (e: Throwable) {
      lastError = ShieldError.fromThrowable(e)
      DebugLogger.getDefaultInstance().logThrowable(e)
    }
  }

  override fun getMethod(): ShieldRequest.HttpMethod {
    return ShieldRequest.HttpMethod.GET
  }

  override fun getSiteId(): String {
    return siteId
  }

  override fun getPath(): String {
    return "/shield-fp/v1/mobile/fp-data-configs"
  }

  override fun getParams(): Map<String, Any>? {
    return null
  }

  override fun getBodyType(): ShieldRequest.BodyType? {
    return null
  }

  override fun getHeaders(): HashMap<String, String>? {
    // Seconds since the epoch, used for both the Timestamp header and the signature input so the
    // two match.
    val timestamp = System.currentTimeMillis() / 1000
    headers["Timestamp"] = timestamp.toString()
    headers["Site-Id"] = siteId
    headers["Shield-Signature"] = SignatureUtil.createSignature(timestamp, siteId, secretKey)
    return headers
  }

  fun setAuthToken(authToken: String?) {
    this.authToken = authToken ?: ""
  }

  fun setReferer(value: String?) {
    referer = value ?: ""
  }

  /**
   * Returns the store itself, so a reference taken earlier sees later applyConfig results.
   */
  val settings: ScanState
    get() = settingsStore

  override fun getAuthToken(): String {
    return authToken
  }

  override fun getReferer(): String {
    return referer
  }

  fun getLastError(): ShieldError? {
    return lastError
  }

  fun setLastError(lastError: ShieldError?) { this.lastError = lastError}
}
