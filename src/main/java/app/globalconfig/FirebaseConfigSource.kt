/*
 * Keeps a Firebase Realtime Database value listener on globalConfig/userApp and publishes each
 * update through the EventStream. stop() attaches the listener: it starts at once when AuthManager
 * reports authentication, otherwise after a successful authenticate callback. start() detaches it.
 * globalConfigRef and globalConfigListener are lateinit state set by startListening and checked by
 * the other two methods. When a snapshot maps to null, an API fetch runs instead and its response
 * is published.
 */
package app.globalconfig

import app.base.EventStream
import app.config.FirebaseConfigDS
import app.firebase.AuthManager
import app.firebase.ErrorLoggingListener
import com.calteria.activities.ChatApplication
import com.calteria.network.API
import com.calteria.pojo.VersionalData
import com.calteria.pojo.globalconfig.GlobalConfigApiRootResponse
import com.calteria.pojo.globalconfig.GlobalConfigData
import com.calteria.pojo.globalconfig.GlobalConfigV1
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.FirebaseDatabaseUtils
import com.calteria.utils.GsonProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import logging.CrashlyticsLogger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

object FirebaseConfigSource : EventStream() {
    /**
     * Attaching happens here. Once startListening has run, later calls re-register that same
     * listener, so no second listener is created.
     */
    override fun stop() {
        if (this::globalConfigListener.isInitialized) {
            CrashlyticsLogger.log(tag, "Log listener already added")
            // Removing before re-adding keeps the listener registered only once on the reference.
            globalConfigRef.removeEventListener(globalConfigListener)
            globalConfigRef.addValueEventListener(globalConfigListener)
            return
        }
        // Without authentication nothing attaches now. onAuthChanged attaches later only when the
        // callback passes true.
        if (AuthManager.getInstance().isAuthenticated) {
            startListening()
        } else {
            AuthManager.getInstance()
                .authenticate(FirebaseConfigDS.TAG) { authenticated: Boolean ->
                    onAuthChanged(authenticated)
                }
        }
    }

    override fun start() {
        // Guards the lateinit access, which would throw if startListening has never run.
        if (this::globalConfigRef.isInitialized) {
            CrashlyticsLogger.log(tag, "Log listener already added")
            globalConfigRef.removeEventListener(globalConfigListener)
        }
    }

    override val name: String
        get() = "FIREBASE"
    lateinit var globalConfigRef: DatabaseReference
    lateinit var globalConfigListener: ErrorLoggingListener
    val tag = "GlobalConfigFirebaseDS"

    fun startListening() {
        globalConfigRef =
            FirebaseDatabaseUtils.getGlobalDatabase().getReference("globalConfig/userApp")
        CrashlyticsLogger.log(tag, "Config Ref : $globalConfigRef")
        globalConfigListener = object : ErrorLoggingListener() {
            override fun onCancelled(firebaseError: DatabaseError) {
                super.onCancelled(firebaseError)
                CrashlyticsLogger.log(this@FirebaseConfigSource.tag, "+++ on cancelled firebase")
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val runnable = Runnable { parseSnapshot(dataSnapshot) }
                // Parsing and any fallback request run off the callback thread. Each change gets
                // its own thread, so nothing orders the publishes of two quick changes.
                Thread(runnable).start()
            }

            private fun parseSnapshot(dataSnapshot: DataSnapshot) {
                // The snapshot value is a tree of maps and lists; a round trip through JSON maps
                // it onto GlobalConfigData.
                val jsonObject = GsonProvider.getGson().toJson(dataSnapshot.value)
                val globalConfigData: GlobalConfigData? =
                    GsonProvider.getGson().fromJson(jsonObject, GlobalConfigData::class.java)
                // For example, an empty node gives a null value, which serializes to "null", and
                // Gson parses that back as null.
                if (globalConfigData == null) {
                    CrashlyticsLogger.errorTagged(this@FirebaseConfigSource.tag, "global Config Response is null", null)
                    // On success the API response is published as is. On error the failure is only
                    // logged and nothing is published.
                    API.getInstanceWithContext(ChatApplication.getInstance())
                        .configService
                        .getGlobalConfigData(3)
                        .subscribe(object : SingleObserver<GlobalConfigApiRootResponse> {
                            override fun onError(e: Throwable) {
                                CrashlyticsLogger.warnWithThrowable(PusherConfigSource.getClassName(), e)
                            }

                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onSuccess(t: GlobalConfigApiRootResponse) {
                                publish(t)
                            }
                        })
                    return
                }
                val globalConfigApiRootResponse: VersionalData =
                    GlobalConfigApiRootResponse(
                        GlobalConfigV1(
                            userApp = globalConfigData
                        )
                    )
                // The version comes from the stored checksum, not from the snapshot.
                globalConfigApiRootResponse.version = ConfigPreferences.globalConfigChecksum
                publish(globalConfigApiRootResponse)
            }
        }
        globalConfigRef.addValueEventListener(globalConfigListener)
    }

    fun onAuthChanged(authenticated: Boolean) {
        if (authenticated) {
            startListening()
        }
    }
}
