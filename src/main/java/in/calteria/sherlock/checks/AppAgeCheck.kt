/*
 * Reports when the package was first installed and last updated, and always passes. The lookup
 * runs eagerly when perform is called rather than on subscription, so a lookup error is thrown by
 * perform itself.
 */
package `in`.calteria.sherlock.checks

import android.content.Context
import `in`.calteria.sherlock.Check
import io.reactivex.Single

class AppAgeCheck(private val context: Context, private val packageName: String) : Check<AppAgeResult> {
  companion object {
    const val NAME = "app_age"
  }

  override val name: String
    get() = NAME

  override fun perform(): Single<AppAgeResult> {
    val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
    return Single.just(AppAgeResult.passed(packageInfo.firstInstallTime, packageInfo.lastUpdateTime))
  }
}
