/*
 * Builds a Dagger component on top of the application's base subcomponent and injects taskCheckApi
 * during construction, so the field is ready once the constructor returns; ChatApplication's
 * instance must already exist.
 */
package `in`.calteria.pillion.di

import android.content.Context

import com.calteria.activities.ChatApplication

import `in`.calteria.home.action.executor.http.PillionTaskCheckApi

import javax.inject.Inject

class PillionTaskCheckApiProvider(val context: Context) {

    @Inject
    lateinit var taskCheckApi: PillionTaskCheckApi

    init {
        DaggerPillionTaskCheckComponent
            .builder()
            .appSubComponent(ChatApplication.getInstance().baseSubcomponent)
            .pillionTaskCheckModule(PillionTaskCheckModule())
            .build().inject(this)
    }
}
