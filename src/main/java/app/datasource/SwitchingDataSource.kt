/*
 * Listens to one named remote event stream at a time and republishes each item that the local
 * filter matches through a BehaviorSubject. selectSource swaps streams by disposing the old
 * subscription and subscribing to the new one, and it also remembers the stream named PUSHER for
 * refreshApi. The constructor selects the default source at once, and each VersionalData item
 * updates the stored version as it passes.
 */
package app.datasource

import app.base.EventStream
import app.base.Filter
import com.calteria.pojo.VersionalData
import logging.CrashlyticsLogger

class SwitchingDataSource(
    defaultSource: String,
    private var version: Long,
    private val localDS: Filter<Any>,
    vararg remoteSource: EventStream) : SourceSelector() {

    private val remoteDataSources: Array<out EventStream>
    private var sourceType: String? = null

    private lateinit var currentRemoteDS: EventStream
    private lateinit var apiRemoteDS: EventStream
    private lateinit var disposable: io.reactivex.disposables.Disposable

    private val updates = io.reactivex.subjects.BehaviorSubject.create<Any>()

    override fun selectSource(source: String): SourceSelector {
        CrashlyticsLogger.infoTagged(getClassName(), "trying setting remote source type $source")
        // Repeating the current name does nothing, and the first call always switches because
        // sourceType is still null.
        if (sourceType != null && source == sourceType) {
            //ignore as already on this source
        } else {
            removeListener()
            for (remoteDS in remoteDataSources) {
                if (source == remoteDS.name) {
                    currentRemoteDS = remoteDS
                    addListener()
                }
                if (remoteDS.name == "PUSHER")
                    apiRemoteDS = remoteDS
            }
            CrashlyticsLogger.infoTagged(getClassName(), "setting remote source type $source")
            if (source == "FIREBASE")
                update()
            else if (sourceType != null) {
                // Skipped on the first selection, since sourceType is only set after this block.
                refreshApi()
            }
            this.sourceType = source
        }
        return this
    }

    init {
        this.remoteDataSources = remoteSource
        // Must follow the assignment above, because selectSource loops over remoteDataSources.
        selectSource(defaultSource)
    }

    private fun addListener() {
        val className = getClassName()
        CrashlyticsLogger.infoTagged(className, "adding listener for DataSource $currentRemoteDS")
        disposable=currentRemoteDS.asObservable()
            .filter(::acceptAll)
            .map {
                if (it is VersionalData) {
                    version = it.version
                }
                it
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ update -> if (localDS.matches(update)) {
                updates.onNext(update)
            }}, Throwable::printStackTrace)

    }

    private fun removeListener() {
        // Guards the first selection, when no stream or disposable exists yet.
        if (::currentRemoteDS.isInitialized) {
            currentRemoteDS.start()
            disposable.dispose()
        }
    }

    override fun refreshApi() {
        apiRemoteDS.stop()
    }

    override fun update() {
        currentRemoteDS.stop()
    }

    private fun acceptAll(any: Any): Boolean {
        return true
    }


}
