package com.calteria.utils

import com.calteria.preferences.ConfigPreferences
import pf.l_2
import pg.a_2

/**
 * One shared instance per process, so every caller observes and emits on the same streams.
 */
object ConfigSyncHub {
    private val configSnapshotSubject = a_2.create<Any>()
    private val configChangeSubject = a_2.create<String>()
    private val appForceConfigSubject = a_2.create<Boolean>()
    private val pushTaskSynDataSubject = a_2.create<Any>()


    // Merges the config preference update streams

    fun observePreferenceChanges(): l_2<Any> {
        // Emits whenever any of the three preference streams emits, in arrival order. The values
        // are typed only as Any.
        return l_2.mergeArray(ConfigPreferences.appUpdateStringObservable.asObservable(), ConfigPreferences.softUpdateAppDataObservable.asObservable(),
            ConfigPreferences.forceUpdateAppDataObservable.asObservable()
        )
    }
    // Methods to update the state

    fun emitConfigChange(data: String) {
        configChangeSubject.onNext(data)
    }

    fun sendAppForceUpdate(sendUpdate: Boolean) {
        println("ARG sendUpdate $sendUpdate")
        appForceConfigSubject.onNext(sendUpdate)
    }




    // Getters for observing

    fun getConfigChangeStream(): l_2<String> {
        // Callers can observe but not emit. Emitting goes through emitConfigChange.
        return configChangeSubject.hide()
    }

    fun getAppForceConfigStream(): l_2<Boolean> {
        // Fed only by sendAppForceUpdate.
        return appForceConfigSubject.hide()
    }
    fun getPushTaskSynDataStream(): l_2<Any> {
        return pushTaskSynDataSubject.hide()
    }
}
