/*
 * Asks the backend tasks API whether a coordinate is serviceable for a subtag. It turns the
 * Retrofit callback into a Single<Boolean> that subscribes on the io scheduler and delivers on the
 * ui scheduler.
 */
package `in`.calteria.pillion.bookmyride.driver

import android.content.Context
import com.calteria.network.API
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.pillion.bookmyride.http.ServiceabilityResponse
import io.reactivex.Single
import io.reactivex.SingleEmitter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LegacyServiceabilityDriver(private val context: Context, private val schedulersProvider: SchedulersProvider) : ServiceabilityDriver {
    override fun isServiceable(latitude: Double, longitude: Double, subtag: String)
            : Single<Boolean> {
        return Single.create<Boolean> {
            // enqueue is asynchronous, so the emitter is signalled later from the callback built
            // by getCallback.
            API.getInstanceWithContext(context).tasksApi
                    .getServiceability(latitude, longitude, subtag)
                    .enqueue(getCallback(it))
        }
                .subscribeOn(schedulersProvider.io)
                .observeOn(schedulersProvider.ui)

    }

    private fun getCallback(emitter: SingleEmitter<Boolean>)
            : Callback<ServiceabilityResponse> {
        return object : Callback<ServiceabilityResponse> {
            override fun onFailure(call: Call<ServiceabilityResponse>, t: Throwable) {
                if (!emitter.isDisposed) emitter.onError(t)
            }

            override fun onResponse(call: Call<ServiceabilityResponse>, response: Response<ServiceabilityResponse>) {
                // Once the subscriber has disposed, the response is dropped without emitting
                // anything.
                if (emitter.isDisposed) return
                if (response.isSuccessful) {
                    // A null body, data or flag is treated as a server error, the same as a
                    // non-2xx response. Only an explicit true or false succeeds.
                    val serviceable = response.body()?.data?.isServiceable
                    if (serviceable == null) emitter.onError(RuntimeException("Server error"))
                    else emitter.onSuccess(serviceable)
                } else emitter.onError(RuntimeException("Server error"))
            }
        }
    }
}
