/*
 * Reports the package's version name and code as a passed result. Unlike AppAgeCheck, the lookup
 * runs inside Single.create, so it repeats on each subscription and a failure reaches the
 * subscriber as an error.
 */
package `in`.calteria.sherlock.checks

import android.content.Context
import `in`.calteria.sherlock.Check
import io.reactivex.Single

class AppVersionCheck(private val context: Context, private val packageName: String) : Check<AppVersionResult> {
  companion object {
    const val NAME = "app_version"
  }

  override val name: String
    get() = NAME

  override fun perform(): Single<AppVersionResult> {
    return Single.create {
      val appInfo = context.packageManager.getPackageInfo(packageName, 0)
      it.onSuccess(AppVersionResult.passed(appInfo.versionName, appInfo.versionCode))
    }
  }
}
