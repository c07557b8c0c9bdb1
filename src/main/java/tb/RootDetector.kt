/*
 * Runs independent probes for signs of root: build tags, known files and binaries, installed
 * packages, system properties, mount options, the shell's su lookup and write access to system
 * directories. Each check is public and stateless, so callers may run any subset in any order. The
 * file probes share the path lists in the companion object. Package probes share isInstalled,
 * which only asks the package manager whether a package exists.
 */
package tb

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.io.File

/**
 * The probes the root check runs. Each one answers true when it finds a sign of root; a probe
 * that cannot run (no shell, no permission) answers false.
 */
class RootDetector(private val context: Context) {

    /**
     * Release builds are signed with release keys; "test-keys" in the build tags marks a custom
     * or developer build.
     */
    fun checkBuildTags(): Boolean = Build.TAGS?.contains("test-keys") == true

    fun checkSuperuserApk(): Boolean = File("/system/app/Superuser.apk").exists()

    /**
     * Looks for a file named su in every BINARY_PATHS directory.
     */
    fun checkSuBinary(): Boolean = existsInPaths("su")

    fun checkRootManagementApps(): Boolean = ROOT_MANAGEMENT_PACKAGES.any { isInstalled(it) }

    /**
     * ro.debuggable=1 or ro.secure=0 make adb run as root.
     */
    fun checkDangerousProps(): Boolean {
        val props = readProps()
        // Only the exact strings "1" and "0" count. A property missing from the map reads as null
        // and matches neither.
        return props["ro.debuggable"] == "1" || props["ro.secure"] == "0"
    }

    /**
     * True when one of the system partitions is mounted read-write.
     */
    fun checkRwPaths(): Boolean {
        val mounts = try {
            // An unreadable /proc/mounts makes this probe answer false.
            File("/proc/mounts").readLines()
        } catch (e: Exception) {
            return false
        }
        return mounts.any { line ->
            val parts = line.split(" ")
            // A mounts line holds device, mount point, type and options. For example
            // "/dev/block/dm-0 /system ext4 rw,seclabel 0 0" has "/system" as field 1 and "rw"
            // among the comma-separated options in field 3, so it gives true.
            parts.size >= 4 && parts[1] in SYSTEM_PATHS && parts[3].split(",").contains("rw")
        }
    }

    /**
     * True when the shell finds an su command.
     */
    fun checkSuCommand(): Boolean {
        return try {
            val process = Runtime.getRuntime().exec(arrayOf("which", "su"))
            // Only the first output line is read. Any output counts as found, and empty output
            // makes readLine return null, which counts as not found.
            val found = process.inputStream.bufferedReader().use { it.readLine() } != null
            process.destroy()
            found
        } catch (e: Exception) {
            false
        }
    }

    fun checkRootCloakingApps(): Boolean = ROOT_CLOAKING_PACKAGES.any { isInstalled(it) }

    /**
     * canWrite reports access for this app's own process, so it is true only when this app could
     * write there.
     */
    fun checkWritableSystemPaths(): Boolean = SYSTEM_PATHS.any { File(it).canWrite() }

    fun checkMagiskPresence(): Boolean =
        existsInPaths("magisk") || isInstalled("com.topjohnwu.magisk")

    private fun existsInPaths(binary: String): Boolean =
        BINARY_PATHS.any { File(it, binary).exists() }

    private fun isInstalled(packageName: String): Boolean {
        return try {
            // Flags 0 asks only whether the package exists. Only NameNotFoundException is turned
            // into false.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun readProps(): Map<String, String> {
        return try {
            val process = Runtime.getRuntime().exec("getprop")
            val props = process.inputStream.bufferedReader().useLines { lines ->
                lines.mapNotNull { line ->
                    // Lines look like: [ro.secure]: [1]
                    val match = PROP_LINE.find(line) ?: return@mapNotNull null
                    // Lines that do not match PROP_LINE are skipped. If a name repeats, toMap
                    // keeps the later value.
                    match.groupValues[1] to match.groupValues[2]
                }.toMap()
            }
            process.destroy()
            props
        } catch (e: Exception) {
            emptyMap()
        }
    }

    companion object {
        /**
         * Group 1 is the property name and group 2 its value, which may be empty. For example
         * "[ro.secure]: [0]" gives the pair ro.secure to "0".
         */
        private val PROP_LINE = Regex("""^\[(.+)]: \[(.*)]$""")

        /**
         * Each entry is a directory that existsInPaths joins with the binary name, so
         * "/system/xbin/" and "su" become "/system/xbin/su".
         */
        private val BINARY_PATHS = listOf(
            "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/",
            "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"
        )

        /**
         * checkRwPaths compares these against mount points and checkWritableSystemPaths tests them
         * as directories.
         */
        private val SYSTEM_PATHS = listOf(
            "/system", "/system/bin", "/system/sbin", "/system/xbin", "/vendor/bin", "/sbin", "/etc"
        )

        private val ROOT_MANAGEMENT_PACKAGES = listOf(
            "com.noshufou.android.su", "com.noshufou.android.su.elite", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root", "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global", "com.alephzain.framaroot"
        )

        private val ROOT_CLOAKING_PACKAGES = listOf(
            "com.devadvance.rootcloak", "com.devadvance.rootcloakplus",
            "de.robv.android.xposed.installer", "com.saurik.substrate", "com.zachspong.temprootremovejb",
            "com.amphoras.hidemyroot", "com.amphoras.hidemyrootadfree", "com.formyhm.hiderootPremium",
            "com.formyhm.hideroot"
        )
    }
}
