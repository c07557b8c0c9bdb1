/*
 * Describes a signed POST request whose JSON body is the map given to setParams. applyConfig
 * ignores the reply, so an error passed to handleError and kept in lastError is the only outcome
 * recorded. Headers are rebuilt on each getHeaders call from the current time, site id and secret
 * key.
 */
package com.calveria.android.request

import shield.core.DebugLogger
import shield.errors.ShieldError
import java.util.LinkedHashMap

class PayloadTamperedRequest(private val siteId: String, private val secretKey: String) :
  ShieldRequest() {

  private var lastError: ShieldError? = null
  private var params: Map<String, Any>? = null
  private var authToken = ""
  private var referer = ""

  // Reused across calls, so the same header map is handed out every time
  private val headers = HashMap<String, String>()

  /**
   * Logs HTTP errors with code and detail and others with code only. Nothing in this class clears
   * lastError afterwards.
   */
  override fun handleError(e: ShieldError?) {
    try {
      if (e != null && e.type == ShieldError.ErrorType.HTTP) {
        DebugLogger.getDefaultInstance().error(e, "%s - %s", e.code, e.detail)
      } else {
        DebugLogger.getDefaultInstance().error(e, e?.code)
      }
      lastError = e
    } catch (e: Exception) {
    }
  }

  /**
   * Left empty, so a response body changes no state.
   */
  override fun applyConfig(config: String?) {
  }

  override fun getMethod(): ShieldRequest.HttpMethod {
    return ShieldRequest.HttpMethod.POST
  }

  override fun getSiteId(): String {
    return siteId
  }

  override fun getPath(): String {
    return "/shield-fp/v1/api/intelligence/action/payload-tampered"
  }

  override fun getBodyType(): ShieldRequest.BodyType {
    return ShieldRequest.BodyType.JSON
  }

  override fun getHeaders(): HashMap<String, String>? {
    // Seconds, shared by the Timestamp header and the signature input.
    val timestamp = System.currentTimeMillis() / 1000
    headers["Timestamp"] = timestamp.toString()
    headers["Site-Id"] = siteId
    headers["Shield-Signature"] = SignatureUtil.createSignature(timestamp, siteId, secretKey)
    return headers
  }

  /**
   * Without a prior setParams call, an empty map is sent instead of null.
   */
  override fun getParams(): Map<String, Any> {
    return if (null == params) LinkedHashMap() else params!!
  }

  /**
   * Keeps the caller's map reference, so later changes to that map show up in the body.
   */
  fun setParams(payload: Map<String, Any>) {
    this.params = payload
  }

  fun setAuthToken(authToken: String?) {
    this.authToken = authToken ?: ""
  }

  fun setReferer(value: String?) {
    referer = value ?: ""
  }

  override fun getAuthToken(): String {
    return authToken
  }

  override fun getReferer(): String {
    return referer
  }

  fun getLastError(): ShieldError? {
    return lastError
  }

}
