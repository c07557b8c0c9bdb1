/*
 * Holds app-wide Rx subjects through which config-change and force-update signals are pushed by
 * one caller and observed by others. Writers call emitConfigChange or sendAppForceUpdate, and
 * readers get the same subjects through the get…Stream methods, wrapped by hide() so subscribers
 * cannot emit. Being BehaviorSubjects, they replay the latest value to each late subscriber.
 */
package com.calteria.utils

import com.calteria.preferences.ConfigPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object ConfigSyncHub {
    private val configSnapshotSubject = BehaviorSubject.create<Any>()
    private val configChangeSubject = BehaviorSubject.create<String>()
    private val appForceConfigSubject = BehaviorSubject.create<Boolean>()
    private val pushTaskSynDataSubject = BehaviorSubject.create<Any>()


    // Merges the config preference update streams

    fun observePreferenceChanges(): Observable<Any> {
        // Emissions from the three preference streams interleave in arrival order, and an error
        // from any one of them ends the merged stream.
        return Observable.mergeArray(ConfigPreferences.getAppUpdateStringObservable().asObservable(), ConfigPreferences.getSoftUpdateAppDataObservable().asObservable(),
            ConfigPreferences.getForceUpdateAppDataObservable().asObservable()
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

    fun getConfigChangeStream(): Observable<String> {
        return configChangeSubject.hide()
    }

    fun getAppForceConfigStream(): Observable<Boolean> {
        return appForceConfigSubject.hide()
    }
    fun getPushTaskSynDataStream(): Observable<Any> {
        return pushTaskSynDataSubject.hide()
    }
}
