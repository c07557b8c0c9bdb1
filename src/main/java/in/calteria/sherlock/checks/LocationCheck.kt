/*
 * Reports the device's last known position as a LocationResult. When subscribed, the Single checks
 * that both location permissions are granted, then asks the fused location client for its cached
 * last location. The task's success, cancel and failure callbacks each emit one result, and a
 * missing permission emits a result at once. Every outcome, failure included, is emitted as a
 * success value rather than as an error.
 */
package `in`.calteria.sherlock.checks

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import `in`.calteria.sherlock.Check
import io.reactivex.Single

class LocationCheck(
    private val context: Context
) : Check<LocationResult> {

    companion object {
        const val NAME = "location"
    }

    override val name: String
        get() = NAME

    /**
     * Lint is silenced because the permission check below guards the lastLocation call.
     */
    @SuppressLint("MissingPermission")
    override fun perform(): Single<LocationResult> {
        return Single.create<LocationResult> { emitter ->

            val fusedLocationClient =
                LocationServices.getFusedLocationProviderClient(context)

            if (isLocationPermissionAvailable(context)) {
                // lastLocation returns a cached fix and can give null even with permission; that
                // case becomes a failure result.
                fusedLocationClient.lastLocation
                    .addOnSuccessListener { location: Location? ->
                        if (location != null) {
                            emitter.onSuccess(LocationResult.success(location.latitude.toString(), location.longitude.toString()))
                        } else {
                            emitter.onSuccess(LocationResult.failure("location is null"))
                        }
                    }
                    .addOnCanceledListener {
                        // Cancellation scores neutral rather than negative, unlike a failure.
                        emitter.onSuccess(LocationResult.cancelled("location request cancelled"))
                    }
                    .addOnFailureListener { e ->
                        emitter.onSuccess(LocationResult.failure(e.message ?: "location request failed"))
                    }
            } else {
                emitter.onSuccess(LocationResult.noLocationPermission("no location permission"))
            }
        }
    }

    // Both coarse and fine location permissions must be granted
    private fun isLocationPermissionAvailable(context: Context): Boolean {
        val checkForLocationCoarse = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val checkForLocationFine = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // A user who grants only approximate location therefore gets the noLocationPermission
        // result.
        return checkForLocationCoarse && checkForLocationFine
    }
}
