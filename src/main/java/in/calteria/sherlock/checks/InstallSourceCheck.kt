/*
 * Checks whether the given package was installed by the Play Store: on subscription the Single
 * asks the package manager for its installer and emits a passed or failed InstallSourceResult.
 */
package `in`.calteria.sherlock.checks

import android.content.Context
import `in`.calteria.sherlock.Check
import io.reactivex.Single

class InstallSourceCheck(private val context: Context, private val applicationPackageName: String) : Check<InstallSourceResult> {

    companion object {
        const val NAME = "install_source"
        private const val PLAY_STORE_PACKAGE_NAME = "com.android.vending"
    }

    override val name: String
        get() = NAME

    override fun perform(): Single<InstallSourceResult> {
        return Single.create<InstallSourceResult> { emitter ->
            val installerPackageName = context.packageManager.getInstallerPackageName(applicationPackageName)
            // A null installer also fails here and is reported as "unknown".
            if (PLAY_STORE_PACKAGE_NAME == installerPackageName) {
                emitter.onSuccess(InstallSourceResult.passed())
            } else {
                emitter.onSuccess(InstallSourceResult.failed(name, installerPackageName ?: "unknown"))
            }
        }
    }
}
