/*
 * Checks runtime permission grants through ContextCompat. hasAllPermissions returns false at the
 * first permission not granted, and returns true when the context or the array is null or the
 * array is empty, so missing input reads as granted. The other two methods each check one
 * permission against the ChatApplication instance.
 */
package com.calteria.utils

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.pm.PackageManager
import com.calteria.activities.ChatApplication
import androidx.core.content.ContextCompat

object PermissionUtils {
    fun hasAllPermissions(context: Context?, permissions: Array<String>?): Boolean {
        context?.let {
            permissions?.let {
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
            }
        }
        return true
    }

    fun hasNotificationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            ChatApplication.getInstance() as Context,
            POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasLocationPermission(
    ): Boolean {
        return ContextCompat.checkSelfPermission(
            ChatApplication.getInstance() as Context,
            ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
}
