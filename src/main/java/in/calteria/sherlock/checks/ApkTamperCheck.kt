/*
 * Checks that the installed package is signed with the expected certificate. perform takes the
 * first signature, hashes it with SHA-256 into colon-separated uppercase hex, and compares that
 * with PROD_CERT or DEBUG_CERT depending on productionApp. A match emits a passed result and a
 * mismatch emits a failed result carrying the computed fingerprint.
 */
package `in`.calteria.sherlock.checks

import android.content.Context
import android.content.pm.PackageManager
import `in`.calteria.sherlock.Check
import io.reactivex.Single
import java.security.MessageDigest

class ApkTamperCheck(
        private val context: Context,
        private val packageName: String,
        private val productionApp: Boolean
) : Check<ApkTamperResult> {
  companion object {
    const val NAME = "apk_tamper"
    private const val DIGEST_ALGORITHM = "SHA256"
    @Volatile
    var PROD_CERT = "30:1F:49:2E:BB:8C:56:EA:32:FE:52:55:76:9B:06:44:D2:84:96:BD:13:B2:44:6E:89:A5:67:71:01:DA:44:E0"

    @Volatile
    var DEBUG_CERT = "90:34:12:67:44:1C:5C:3F:6E:58:50:5E:F0:1D:5F:F9:AF:A1:99:82:38:46:48:B3:1A:27:8C:D3:88:3A:1F:B3"
  }

  override val name = NAME

  override fun perform(): Single<ApkTamperResult> {
    return Single.create {
      // If this lookup throws, Single.create routes the exception to the subscriber as an error
      // instead of a result.
      val packageInfo = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
      // Only the first signature is compared; any others are ignored.
      val signature = packageInfo.signatures.first()
      val certificate = if (productionApp) PROD_CERT else DEBUG_CERT
      val sha256Fingerprint = getSha256Fingerprint(signature.toByteArray())

      if (sha256Fingerprint == certificate) {
        it.onSuccess(ApkTamperResult.passed())
      } else {
        // When hashing fails the fingerprint is null, so the check fails and reports "unknown".
        it.onSuccess(ApkTamperResult.failed(sha256Fingerprint ?: "unknown"))
      }
    }
  }

  // Colon-separated uppercase hex digest, the same format as PROD_CERT and DEBUG_CERT
  private fun getSha256Fingerprint(bytes: ByteArray): String? {
    return try {
      return MessageDigest.getInstance(DIGEST_ALGORITHM).digest(bytes)
          .fold(StringBuilder(), { sb, byte -> sb.append("%02X".format(byte)).append(":") })
          .let {
            // Drops the trailing colon, e.g. bytes 0x0A and 0xFF build "0A:FF:" and end as
            // "0A:FF".
            it.delete(it.length - 1, it.length)
            it.toString()
          }
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }
}
