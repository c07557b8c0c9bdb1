@file:JvmName("AppCompatActivityPermissionUtilsKt")

package `in`.calteria.permissionutil

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.calteria.user.R
import com.google.android.material.snackbar.Snackbar

/**
 * The request code of the gallery picker that startGalleryToPickImage opens.
 */
const val GALLERY_PICK_REQUEST_CODE = 1002

/**
 * Runs onGranted at once when the camera permission is held. Otherwise the permission is asked
 * for under rationale.requestCode, after the rationale when the user has denied it before, and the
 * answer arrives in the activity's onRequestPermissionsResult.
 */
fun checkCameraPermission(rationale: PermissionRationalType, onGranted: () -> Any?) {
    checkPermissions(rationale, arrayOf(Manifest.permission.CAMERA), onGranted)
}

/**
 * Like checkCameraPermission, for reading images from storage.
 */
fun checkStoragePermission(rationale: PermissionRationalType, onGranted: () -> Any?) {
    checkPermissions(rationale, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), onGranted)
}

private fun checkPermissions(
    rationale: PermissionRationalType,
    permissions: Array<String>,
    onGranted: () -> Any?
) {
    val activity = rationale.context
    val missing = permissions.filter {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
    }.toTypedArray()
    when {
        missing.isEmpty() -> onGranted()
        missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
            rationale.showRationale(missing)
        else -> rationale.requestPermissions(missing)
    }
}

/**
 * Tells the user, in a snackbar on view, that a permission they refused is needed, with an action
 * that opens the app's system settings where it can be granted.
 */
fun Activity.whenPermissionPermanentlyDenied(@StringRes messageRes: Int, view: View) {
    Snackbar.make(view, messageRes, Snackbar.LENGTH_LONG)
        .setAction(R.string.open_settings) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
        .show()
}

/**
 * Opens the image picker; the chosen image comes back under GALLERY_PICK_REQUEST_CODE.
 */
fun Activity.startGalleryToPickImage() {
    val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
    startActivityForResult(Intent.createChooser(intent, null), GALLERY_PICK_REQUEST_CODE)
}
