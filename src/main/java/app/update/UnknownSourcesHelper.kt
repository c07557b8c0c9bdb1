/*
 * Asks the user to allow installing apps from unknown sources: on Android 8.0 and later, when the
 * app may not request installs, it shows a non-cancelable dialog whose GRANT button opens this
 * app's own install-sources settings page.
 */
package app.update

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.calteria.preferences.ConfigPreferences
import com.calteria.user.R

object UnknownSourcesHelper {

    fun openUnknownSourcesSettings(context: Context, dialog: DialogInterface?, which: Int) {
        // The package URI opens the settings screen for this app instead of the list of all apps.
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).setData(
            Uri.parse(
                String.format(
                    "package:%s",
                    context.packageName
                )
            )
        )
        context.startActivity(intent)
        dialog?.dismiss()
    }

    fun checkInstallPermission(context: Context) {
        // canRequestPackageInstalls exists only from API 26, so older versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!context.packageManager.canRequestPackageInstalls()) {
                showPermissionDialog(context)
            }
        }
    }

    fun showPermissionDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        // A configured message takes precedence over the bundled string resource.
        builder.setTitle(
            ConfigPreferences.appUpdatePermissionInfo
                ?: context.resources.getString(R.string.unknown_sources_permission_title)
        )

        builder.setPositiveButton("GRANT") { dialog, which ->
            openUnknownSourcesSettings(context, dialog, which)
        }

        builder.setNegativeButton("CANCEL") { dialog, which ->
            dismissDialog(dialog, which)
        }

        // Back presses and outside taps cannot close the dialog; only its buttons can.
        builder.setCancelable(false)

        val dialog = builder.create()

        dialog.show()
    }

    private fun dismissDialog(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
