/*
 * Builds the fixed, ordered list of version-one checks, giving each check only the arguments it
 * takes from the caller's inputs.
 */
package `in`.calteria.sherlock.checks

import android.content.Context
import `in`.calteria.sherlock.Check
import `in`.calteria.sherlock.Result

object Checks {

    fun checksV1(context: Context, applicationId: String,
                 restrictedPackageNames: List<String>,
                 strict: Boolean, identityApi: String?, identityToken: String?): kotlin.collections.List<Check<in Result>> {
        // The checks produce different result types, so the list is built as Check<*> and cast
        // without checking to Check<in Result>; because of type erasure, the JVM does not verify
        // this cast at runtime.
        @Suppress("UNCHECKED_CAST")
        return listOf<Check<*>>(
            InstallSourceCheck(context, applicationId),
            ApkTamperCheck(context, applicationId, strict),
            AppVersionCheck(context, applicationId),
            AppAgeCheck(context, applicationId),
            SuspiciousAppsCheck(context, restrictedPackageNames),
            RootCheck(context),
            EmulatorCheck(),
            DebugModeCheck(context),
            MockLocationCheck(context),
            DeviceCheck(context),
            CarrierCheck(context),
            LocationCheck(context),
            MemoryCheck(context),
            IdentityCheck(identityApi, identityToken)
        ) as List<Check<in Result>>
    }
}
