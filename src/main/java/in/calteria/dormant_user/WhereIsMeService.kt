package `in`.calteria.dormant_user

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.calteria.user.R
import com.google.android.gms.location.LocationServices
import `in`.calteria.dormant_user.api.LocationFromIpRequest
import io.reactivex.disposables.Disposable
import logging.CrashlyticsLogger

/**
 * Foreground service started by a LOCATION_LOG push: it reports where the device is to the
 * backend (the last known location when the app may read it, otherwise only the request, which
 * the backend places by the client's IP) and stops itself.
 */
class WhereIsMeService : Service() {

    companion object {
        private const val TAG = "WhereIsMeService"
        private const val NOTIFICATION_CHANNEL_ID = "com.calteria.user.location"
        private const val NOTIFICATION_ID = 4021
    }

    private var request: Disposable? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A service started with startForegroundService must call startForeground right away.
        startForeground(NOTIFICATION_ID, buildNotification())
        if (hasLocationPermission()) {
            fetchLastLocation()
        } else {
            sendLocation(null, false)
        }
        // A push that is lost with the process is not worth replaying.
        return START_NOT_STICKY
    }

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        LocationServices.getFusedLocationProviderClient(this).lastLocation
            .addOnSuccessListener { location -> sendLocation(location, true) }
            .addOnFailureListener { error ->
                CrashlyticsLogger.recordError(error)
                sendLocation(null, true)
            }
    }

    private fun sendLocation(location: Location?, hasPermission: Boolean) {
        request = LocationFromIpApiProvider.provideLocationFromIpApi()
            .getLocationFromIp(LocationFromIpRequest(location?.latitude, location?.longitude, hasPermission))
            .subscribe({ response ->
                CrashlyticsLogger.debugTagged(TAG, "Location logged for ${response.city}")
                stopSelf()
            }, { error ->
                CrashlyticsLogger.recordError(error)
                stopSelf()
            })
    }

    private fun buildNotification() =
        NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = getSystemService(NotificationManager::class.java)
                manager?.createNotificationChannel(
                    NotificationChannel(NOTIFICATION_CHANNEL_ID, "LOCATION", NotificationManager.IMPORTANCE_LOW)
                )
            }
            setSmallIcon(R.drawable.notification_tray_icon)
            setContentTitle(getString(R.string.app_name))
            setPriority(NotificationCompat.PRIORITY_LOW)
        }.build()

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }
}
