package ub

import java.io.File

/**
 * Reads the SELinux mode. A device that does not enforce SELinux counts as permissive; when the
 * mode cannot be read, this answers false.
 */
object SelinuxUtil {

    @JvmStatic
    fun isPermissive(): Boolean {
        val enforce = File("/sys/fs/selinux/enforce")
        if (enforce.exists()) {
            return try {
                enforce.readText().trim() == "0"
            } catch (e: Exception) {
                readGetenforce()
            }
        }
        return readGetenforce()
    }

    private fun readGetenforce(): Boolean {
        return try {
            val process = Runtime.getRuntime().exec("getenforce")
            val mode = process.inputStream.bufferedReader().use { it.readLine() }
            process.destroy()
            mode?.trim().equals("Permissive", ignoreCase = true)
        } catch (e: Exception) {
            false
        }
    }
}
