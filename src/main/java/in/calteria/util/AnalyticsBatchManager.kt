/*
 * Gathers analytics calls by event name into one JSON-array string per name and sends them in
 * batches, tied to a lifecycle owner. batchAnalytics appends each params map, and the first new
 * name starts a shared RxJava interval whose every tick sends everything on the main thread and
 * opens a fresh batch id. A pending array that would reach 500 characters forces an early send.
 * ON_STOP flushes, resets the batch and disposes the timer, so the next new event starts it again.
 */
package `in`.calteria.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.calteria.utils.AnalyticsEvents
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import `in`.calteria.extensions.isNull
import io.reactivex.observables.ConnectableObservable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import java.util.concurrent.TimeUnit

class AnalyticsBatchManager(lifecycleOwner: LifecycleOwner, private val interval: Long) : LifecycleObserver {

    var funnelId: String? = null
    /**
     * Key is the event name; the value is a JSON array of params objects, or null when that name
     * was first added with null params.
     */
    private var eventAndParamsMap = mutableMapOf<String, String?>()
    /**
     * Replaced on every batchAnalytics call and applied to all events at dispatch, so the last
     * caller's values cover the whole flush.
     */
    var eventLevelParams: Map<String, String>? = null

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()

    private var batchId = UUID.randomUUID().toString()
    private var batchIndex = 0

    /**
     * Null means no timer is running; onStop sets it back to null so startTimerIfNotStarted can
     * build a new one.
     */
    private var timer: ConnectableObservable<Long?>? = null


    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }


    private fun dispatchEventsIfAny() {

        // One send per event name, carrying its whole array as event_data and the current batch id
        // and index.
        for (event in eventAndParamsMap.entries) {
            AnalyticsEvents.newEvent(event.key)
                .withParams(eventLevelParams)
                .putString("event_data", event.value)
                .putString("event_batch_index", batchIndex.toString())
                .putString("event_batch_id", batchId)
                .send()
        }
        // Increments even when nothing was sent, so early flushes inside one batch get indexes 0,
        // 1, 2 and so on until resetBatch returns it to 0.
        batchIndex++
        eventAndParamsMap.clear()
    }

    private fun makeJsonArrayString(jsonArray: JsonArray, params: Map<String, String>?): String? {
        // With params, one object is appended and the array string returned, e.g. {a=1} onto []
        // gives [{"a":"1"}]; with null params, null is returned and the array is left unchanged.
        if (params != null) {
            val paramsJsonObject = JsonObject()
            for ((key, value) in params.entries) {
                paramsJsonObject.addProperty(key, value)
            }
            jsonArray.add(paramsJsonObject)
            return jsonArray.toString()
        }
        return null
    }

    private fun resetBatch() {
        batchId = UUID.randomUUID().toString()
        batchIndex = 0
    }

    private fun startTimerIfNotStarted() {
        if (isNull(timer)) {
            // The interval first emits after one full interval, and publish makes it connectable
            // so the subscriber is attached before connect starts the ticks.
            val intervalObservable = Observable.interval(interval, TimeUnit.SECONDS)
                .flatMap { Observable.just(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .publish()
            timer = intervalObservable
            intervalObservable?.run {
                subscribe {
                    dispatchEventsIfAny()
                    resetBatch()
                }.apply {
                    compositeDisposable.add(this)
                }
                // Both the subscription and the connection go into compositeDisposable, so
                // onStop's clear stops both the subscriber and the upstream interval.
                compositeDisposable.add(connect())
            }
        }
    }


    fun batchAnalytics(eventName: String, params: Map<String, String>?, eventLevelParams: Map<String, String>?) {
        this.eventLevelParams = eventLevelParams
        if (eventAndParamsMap.containsKey(eventName)) {
            if (params != null) {
                // Compares the stored length plus the new params as a one-item array against 500:
                // e.g. 450 + 60 = 510, so the else branch runs.
                if (((eventAndParamsMap[eventName]?.length ?: 0) + (makeJsonArrayString(JsonArray(), params)?.length ?: 0)) < 500) {
                    val previousArray =
                        eventAndParamsMap[eventName]?.let { JsonParser().parse(it) as JsonArray } ?: JsonArray()
                    eventAndParamsMap[eventName] = makeJsonArrayString(previousArray, params)
                } else {
                    // Sends every pending event name, not only this one; batchId is kept and the
                    // index advances, then this name restarts with only the new params.
                    dispatchEventsIfAny()
                    val jsonArray = JsonArray()
                    eventAndParamsMap[eventName] = makeJsonArrayString(jsonArray, params)
                }
            }
        } else {
            val jsonArray = JsonArray()
            eventAndParamsMap[eventName] = makeJsonArrayString(jsonArray, params)
            // Called only for new names; the null check inside keeps a single timer.
            startTimerIfNotStarted()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        dispatchEventsIfAny()
        resetBatch()
        // clear, unlike dispose, leaves the composite usable for the timer created on the next new
        // event.
        compositeDisposable.clear()
        timer = null
    }

}
