/*
 * Holds the outcome of the root check: eleven nullable indicator flags plus the name, summary and
 * score that Result requires. The companion's failed factory records every flag and derives a
 * negative score from how many are true. Its passed factory leaves all flags null and sets a fixed
 * score of 2. toMap serialises the result, adding one entry per non-null flag under the string
 * keys defined in the companion.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary
import kotlin.math.floor
import kotlin.math.min

/**
 * Flags default to null so a result built without them reports only the base fields; null means
 * the flag was not recorded, which is distinct from false.
 */
data class RootResult(
    override val checkName: String,
    override val summary: Summary,
    override val score: Score,
    val rootManagementApps: Boolean? = null,
    val potentiallyDangerousApps: Boolean? = null,
    val testKeys: Boolean? = null,
    val busyBoxBinary: Boolean? = null,
    val suBinary: Boolean? = null,
    val suExists: Boolean? = null,
    val rwPaths: Boolean? = null,
    val dangerousProps: Boolean? = null,
    val rootNative: Boolean? = null,
    val rootCloakingApps: Boolean? = null,
    val selinuxFlagEnabled: Boolean? = null
) : Result {

    companion object {

        /**
         * Map keys used by toMap, each paired with one flag property.
         */
        const val ROOT_MANAGEMENT_APPS = "root_management_apps"
        const val POTENTIALLY_DANGEROUS_APPS = "potentially_dangerous_apps"
        const val TEST_KEYS = "test_keys"
        const val BUSY_BOX_BINARY = "busy_box_binary"
        const val SU_BINARY = "su_binary"
        const val SU_EXISTS = "su_exists"
        const val RW_PATHS = "rw_paths"
        const val DANGEROUS_PROPS = "dangerous_props"
        const val ROOT_NATIVE = "root_native"
        const val ROOT_CLOAKING_APPS = "root_cloaking_apps"
        const val SELINUX_FLAG_ENABLED = "selinux_flag_enabled"

        fun failed(
            rootManagementApps: Boolean,
            potentiallyDangerousApps: Boolean,
            testKeys: Boolean,
            busyBoxBinary: Boolean,
            suBinary: Boolean,
            suExists: Boolean,
            rwPaths: Boolean,
            dangerousProps: Boolean,
            rootNative: Boolean,
            rootCloakingApps: Boolean,
            selinuxFlagEnabled: Boolean
        ): RootResult {
            // Half a point off per positive indicator, never better than -2
            val scoreNumber = listOf(
                rootManagementApps,
                potentiallyDangerousApps,
                testKeys,
                busyBoxBinary,
                suBinary,
                suExists,
                rwPaths,
                dangerousProps,
                rootNative,
                rootCloakingApps,
                selinuxFlagEnabled
            ).filter { it }.size * -0.5

            // Worked numbers: 0 true flags give 0.0, floor 0, and min yields -2; 3 give -1.5,
            // floor -2, score -2; 7 give -3.5, floor -4, score -4. A failed result therefore
            // scores -2 even when no flag is true, and floor rounds odd counts down.
            return RootResult(
                checkName = "root",
                summary = Summary.FAILED,
                score = Score(min(-2, floor(scoreNumber).toInt())),
                rootManagementApps = rootManagementApps,
                potentiallyDangerousApps = potentiallyDangerousApps,
                testKeys = testKeys,
                busyBoxBinary = busyBoxBinary,
                suBinary = suBinary,
                suExists = suExists,
                rwPaths = rwPaths,
                dangerousProps = dangerousProps,
                rootNative = rootNative,
                rootCloakingApps = rootCloakingApps,
                selinuxFlagEnabled = selinuxFlagEnabled
            )

        }

        /**
         * A passing result carries no flag values, so its map holds only the base entries.
         */
        fun passed(): RootResult {
            return RootResult(
                checkName = "root",
                summary = Summary.PASSED,
                score = Score(2)
            )
        }

    }

    override fun toMap(): Map<String, Any> {

        // Starts from the entries that Result's own toMap supplies, copied into a mutable map so
        // the flag entries can be added.
        val map = super.toMap().toMutableMap()

        rootManagementApps?.let { map.put(ROOT_MANAGEMENT_APPS, it) }
        potentiallyDangerousApps?.let { map.put(POTENTIALLY_DANGEROUS_APPS, it) }
        testKeys?.let { map.put(TEST_KEYS, it) }
        busyBoxBinary?.let { map.put(BUSY_BOX_BINARY, it) }
        suBinary?.let { map.put(SU_BINARY, it) }
        suExists?.let { map.put(SU_EXISTS, it) }
        rwPaths?.let { map.put(RW_PATHS, it) }
        dangerousProps?.let { map.put(DANGEROUS_PROPS, it) }
        rootNative?.let { map.put(ROOT_NATIVE, it) }
        rootCloakingApps?.let { map.put(ROOT_CLOAKING_APPS, it) }
        selinuxFlagEnabled?.let { map.put(SELINUX_FLAG_ENABLED, it) }

        // Returns a read-only copy instead of the mutable working map.
        return map.toMap()

    }

}
